/*
 * Prepares the photo screen and then enables its buttons. PrepareThumbs runs on the Default
 * dispatcher with thumbBitmap, and then additional filters are prepared for every glitch index.
 */
package app.cydetec.photo.tasks

import ar.lanlelin.cydetec.R
import ar.lanlelin.cydetec.activities.PhotoActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrepareBitmapJob(photoActivity: PhotoActivity) {
    withContext(Dispatchers.Default) { PrepareThumbs(photoActivity, photoActivity.thumbBitmap, null).f(k.j_2.a) }
    // This loop runs in the caller's context, not inside withContext.
    for (i in photoActivity.glitches.indices) {
        photoActivity.prepareAdditionalFilters(i)
    }
    // Only after all preparation does this wire Share to action 0 and Save to action 1.
    photoActivity.runOnUiThread {
        photoActivity.dismissProgress()
        photoActivity.findViewById<FloatingActionButton>(R.id.buttonShare).setOnClickListener(ButtonClickListener(0, photoActivity))
        photoActivity.findViewById<FloatingActionButton>(R.id.buttonSave).setOnClickListener(ButtonClickListener(1, photoActivity))

    }
}
