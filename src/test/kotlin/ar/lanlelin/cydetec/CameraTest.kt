/*
 * Robolectric tests that drive CameraActivity through its views and check both the screen and the
 * camera state. Each test gets a fresh activity that is already started, clicks or sets a control,
 * and then waits. settle queues an empty operation behind the control's work, blocks on it, and
 * then lets the main thread run the view updates that were posted. The capture tests poll with
 * waitFor until the result view holds a drawable.
 */
package ar.lanlelin.cydetec

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import app.camera.CameraMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The app's own camera screen, on the stand-in camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {
    /**
     * setup() runs onCreate, onStart and onResume, so the camera has been started before any test
     * body runs.
     */
    private val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
    private val activity = controller.get()
    private val device get() = activity.fotoapparat.c

    /** Waits for the camera's queued operations, then runs what they posted to the main thread. */
    private fun settle() {
        activity.fotoapparat.e_4.a(e.a.s.a.a_2(false, k.n.b.a { k.j_2.a })).get()
        waitFor("the main thread") { true }
    }

    private fun result() = activity.findViewById<ImageView>(R.id.result)

    @Test
    fun captureSavesThePhotoAndShowsAQuarterOfItTurnedBack() {
        activity.findViewById<View>(R.id.capture).performClick()
        waitFor("the photo") { result().drawable != null }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(File(activity.getExternalFilesDir("photos"), "photo.jpg").path, options)
        assertEquals(800 to 450, options.outWidth to options.outHeight)
        val shown = (result().drawable as BitmapDrawable).bitmap
        // 200 × 112 is the 800 × 450 photo divided by four on each side, where 450 / 4 = 112.5
        // ends up as 112.
        assertEquals(200 to 112, shown.width to shown.height)
        // A rotation of -90 turns the view a quarter turn anticlockwise.
        assertEquals(-90f, result().rotation, 0f)
    }

    @Test
    fun withoutAPhotoTheResultViewKeepsItsPicture() {
        activity.findViewById<View>(R.id.capture).performClick()
        waitFor("the photo") { result().drawable != null }
        val shown = result().drawable
        // a stopped camera takes no photo
        controller.pause().stop()
        settle()
        activity.findViewById<View>(R.id.capture).performClick()
        // The failed capture shows only as a log entry under the CydeTec tag, so the test waits on
        // the log.
        waitFor("the failure") { ShadowLog.getLogsForTag("CydeTec").any { it.msg == "Couldn't capture photo." } }
        // assertSame checks for the very same drawable object, so any new image would fail, even
        // one that looks the same.
        assertSame(shown, result().drawable)
    }

    @Test
    fun switchLensTogglesFrontAndBackAndClearsTheTorch() {
        val torch = activity.findViewById<SwitchCompat>(R.id.torchSwitch)
        val zoom = activity.findViewById<SeekBar>(R.id.zoomSeekBar)
        // Waits for checkCapabilities, queued in onCreate, to post the control visibilities before
        // they are read.
        settle()
        assertEquals(View.VISIBLE, torch.visibility)
        // The torch is turned on for the back lens, so the test can see that switching lens turns
        // the switch off.
        torch.isChecked = true
        activity.findViewById<View>(R.id.switchLens).performClick()
        settle()
        assertSame(CameraMode.FrontLens.INSTANCE, activity.cameraConfig)
        assertSame(e.a.r.b.Front.INSTANCE, device.lens)
        assertFalse(torch.isChecked)
        // The front lens here reports neither torch nor zoom, so checkCapabilities hides both
        // controls.
        assertEquals(View.GONE, torch.visibility)
        assertEquals(View.GONE, zoom.visibility)
        activity.findViewById<View>(R.id.switchLens).performClick()
        settle()
        assertSame(CameraMode.BackLens.INSTANCE, activity.cameraConfig)
        assertSame(e.a.r.b.a.a, device.lens)
        // Back on the back lens, the torch switch is shown again.
        assertEquals(View.VISIBLE, torch.visibility)
    }

    @Test
    fun torchSwitchTurnsTheTorchOnAndOff() {
        val torch = activity.findViewById<SwitchCompat>(R.id.torchSwitch)
        torch.isChecked = true
        settle()
        assertSame(e.a.a.c_2.e_2.e, device.flash)
        torch.isChecked = false
        settle()
        assertSame(e.a.a.c_2.OFF, device.flash)
    }

    @Test
    fun zoomBarSetsTheZoom() {
        // setZoomLevel divides progress by the bar's maximum, so progress 50 becomes a zoom of 0.5
        // when that maximum is 100.
        activity.findViewById<SeekBar>(R.id.zoomSeekBar).progress = 50
        settle()
        assertEquals(0.5f, device.zoom, 0f)
    }
}
