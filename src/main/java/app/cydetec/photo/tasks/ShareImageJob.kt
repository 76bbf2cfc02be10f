/*
 * Saves the filtered image on the IO dispatcher the same way SaveImageJob does. Then, on the UI
 * thread, it offers the saved file to other apps through a send chooser instead of closing the
 * activity.
 */
package app.cydetec.photo.tasks

import android.content.Intent
import android.widget.Toast
import ar.lanlelin.cydetec.R
import ar.lanlelin.cydetec.activities.PhotoActivity
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareImageJob(photoActivity: PhotoActivity, gpuImage: GPUImage) {
    val saveImageResult = withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) { SaveImageCoroutine(photoActivity, gpuImage, photoActivity.imageViewMain.gpuImage.h, null).f(k.j_2.a) as Boolean }
    }
    photoActivity.runOnUiThread {
        photoActivity.dismissProgress()
        // Sharing needs both a true result and a non-null savedUri, because savedUri becomes the
        // EXTRA_STREAM. If either is missing, the cant_save toast is shown.
        if (saveImageResult && photoActivity.savedUri != null) {
            val title = photoActivity.getString(R.string.share_image)
            // The message joins the created_in string, the app name and a store listing link built
            // from this package name.
            val description: String = (photoActivity.getString(R.string.created_in)
                    + " " + photoActivity.getString(R.string.app_name) + ".\n\n "
                    + "https://play.google.com/store/apps/details?id=" + photoActivity.getPackageName())
            val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_TEXT, description).putExtra(Intent.EXTRA_STREAM, photoActivity.savedUri!!)
            if (photoActivity.isLollipopPlus) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            }
            photoActivity.startActivity(
                Intent.createChooser(intent, photoActivity.getString(R.string.share_image)))

        } else {
            Toast.makeText(photoActivity, R.string.cant_save, Toast.LENGTH_LONG).show()
        }
    }
}
