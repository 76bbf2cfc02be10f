package ar.lanlelin.cydetec

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.camera.CameraMode
import app.camera.CapturePhotoAction
import app.camera.FlashToggleListener
import app.camera.FunctionCheckedListener
import app.camera.FunctionClickListener
import app.camera.ToggleLensAction
import app.camera.ZoomAction
import app.camera.ZoomSeekListener

/**
 * The app's own camera: preview, capture (the photo is saved and a quarter-size copy shown in `result`), lens
 * switch, torch switch and zoom bar. The camera runs between onStart and onStop.
 */
class CameraActivity : AppCompatActivity() {
    @JvmField var cameraConfig: CameraMode = CameraMode.BackLens.INSTANCE
    lateinit var fotoapparat: e.a.m

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        fotoapparat = e.a.m(cameraConfig.lensPosition, cameraConfig.cameraConfiguration)
        getCachedView(R.id.capture).setOnClickListener(FunctionClickListener(CapturePhotoAction(this)))
        getCachedView(R.id.switchLens).setOnClickListener(FunctionClickListener(ToggleLensAction(this)))
        (getCachedView(R.id.torchSwitch) as SwitchCompat).setOnCheckedChangeListener(FunctionCheckedListener(FlashToggleListener(this)))
        (getCachedView(R.id.zoomSeekBar) as SeekBar).setOnSeekBarChangeListener(ZoomSeekListener(ZoomAction(this)))
        checkCapabilities()
    }

    override fun onStart() {
        super.onStart()
        fotoapparat.start()
    }

    override fun onStop() {
        super.onStop()
        fotoapparat.stop()
    }

    /** After the operations queued before it: the zoom bar where the camera zooms, the torch switch where it has a torch. */
    fun checkCapabilities() {
        val device = fotoapparat.c
        fotoapparat.e_4.a(e.a.s.a.a_2(false, k.n.b.a {
            val zoom = device.canZoom()
            val torch = device.hasTorch()
            runOnUiThread {
                getCachedView(R.id.zoomSeekBar).visibility = if (zoom) View.VISIBLE else View.GONE
                getCachedView(R.id.torchSwitch).visibility = if (torch) View.VISIBLE else View.GONE
            }
            k.j_2.a
        }))
    }

    fun getCachedView(id: Int): View = findViewById(id)

    /** The camera's zoom becomes progress over the zoom bar's maximum. */
    fun setZoomLevel(progress: Int) {
        fotoapparat.setZoom(progress.toFloat() / (getCachedView(R.id.zoomSeekBar) as SeekBar).max)
    }

    companion object {
        @JvmStatic fun getFotoapparat(activity: CameraActivity) = activity.fotoapparat
    }
}
