/*
 * Saves the filtered image on the IO dispatcher through SaveImageCoroutine. It then reports the
 * Boolean result on the UI thread, because toasts and finish must run there and this suspend
 * function may resume elsewhere.
 */
package app.cydetec.photo.tasks

import android.widget.Toast
import ar.lanlelin.cydetec.activities.PhotoActivity
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveImageJob(photoActivity: PhotoActivity, gpuImage: GPUImage) {
    val saveImageResult = withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) { SaveImageCoroutine(photoActivity, gpuImage, photoActivity.imageViewMain.gpuImage.h, null).f(k.j_2.a) as Boolean }
    }
    photoActivity.runOnUiThread{
        photoActivity.dismissProgress()
        // On success the toast names savedFileName and the activity closes. On failure the
        // activity stays open so the user can retry.
        if (saveImageResult) {
            Toast.makeText(photoActivity, "Photo saved to ${photoActivity.savedFileName}", Toast.LENGTH_LONG)
                .show()
            photoActivity.finish()

        } else {
            Toast.makeText(photoActivity, "Error!", Toast.LENGTH_LONG)
                .show()
        }
    }
}
