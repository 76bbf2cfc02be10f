/*
 * Click handler whose integer action picks the button's behaviour: 0 calls the activity's
 * prepareFinalImage, and 1 builds a glitch filter from the selected adapter item and a raw
 * resource, shows progress and launches SaveImageJob in the background. Any other action value
 * does nothing.
 */
package app.cydetec.photo.tasks

import android.view.View
import ar.lanlelin.cydetec.activities.PhotoActivity
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ButtonClickListener(
    private val action: Int,
    private val activity: PhotoActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.prepareFinalImage()
            1 -> {
                // Both lookups subtract one from selectedPosition, so position 3 reads index 2 of
                // glitchAdditionalAdapters here and of glitches below.
                val adapter = activity.glitchAdditionalAdapters[activity.glitchAdapter.selectedPosition - 1]

                // A null entry skips the whole save path, so no progress is shown.
                if (adapter != null) {
                    val selectedItem = adapter.selectedItem()
                    val filterType = (selectedItem.filter as GPUImageFilterGroup).p

                    val resRawId = activity.glitches[activity.glitchAdapter.selectedPosition - 1].resRawId
                    val inputStream =
                        activity.applicationContext.resources.openRawResource(resRawId)
                    val gpuFilter = activity.createGlitchFilter(filterType, inputStream)
                    val gpuImage =
                        GPUImage(activity)
                    gpuImage.setFilter(gpuFilter)
                    // Progress is shown before launching, and SaveImageJob dismisses it on the UI
                    // thread.
                    activity.showProgress()


                    GlobalScope.launch {
                        SaveImageJob(activity, gpuImage)
                    }.start()

                }
            }
        }
    }

}
