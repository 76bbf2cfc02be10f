/*
 * Exercises the image picker activity's buttons and the app's data-binding mapper under
 * Robolectric. Buttons are addressed by their index inside the first child layout. The drawer
 * checks call slide between click and assertion, because the drawer moves only as frames are
 * drawn. Each done button gets its own fresh activity, because completing finishes it.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.camera.AppDataBinderMapper
import gun0912.tedimagepicker.TedImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.drawer.DrawerUtils
import java.time.Duration

/** The image picker screen's drawer clicks, and the data-binding lookups. */
@RunWith(RobolectricTestRunner::class)
class PickerDrawerTest {
    /**
     * Returns a new activity that has already been through setup; done-button cases need one each.
     */
    private fun picker() = Robolectric.buildActivity(TedImagePickerActivity::class.java).setup().get()

    private fun button(activity: TedImagePickerActivity, mode: Int) =
        (TedImagePickerActivity.G(activity).n.getChildAt(0) as LinearLayout).getChildAt(mode)

    /** Lets the drawer's slide run: it moves as the screen is drawn. */
    private fun slide(activity: Activity) = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val screen = activity.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun theAlbumsButtonOpensAndClosesTheDrawer() {
        val activity = picker()
        val drawer = TedImagePickerActivity.G(activity).n
        // Button 0 toggles the drawer: the first click opens it, the second closes it.
        button(activity, 0).performClick()
        slide(activity)
        assertTrue(DrawerUtils.isOpen(drawer))
        button(activity, 0).performClick()
        slide(activity)
        assertFalse(DrawerUtils.isOpen(drawer))
    }

    @Test
    fun theAlbumListButtonFlipsItsFlagAndTheDoneButtonsComplete() {
        val activity = picker()
        // Button 3 flips the flag on each click, so two clicks bring it back.
        button(activity, 3).performClick()
        assertTrue(TedImagePickerActivity.G(activity).F)
        button(activity, 3).performClick()
        assertFalse(TedImagePickerActivity.G(activity).F)
        // Buttons 1 and 2 each finish the screen with RESULT_OK.
        for (mode in 1..2) {
            val done = picker()
            button(done, mode).performClick()
            assertTrue(done.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
        }
    }

    @Test
    fun theBinderMapperKnowsNoLayoutAndNamesItsDependencies() {
        val mapper = AppDataBinderMapper()
        assertEquals(0, mapper.d(null))
        assertEquals(0, mapper.d("layout/unknown_0"))
        val view = View(RuntimeEnvironment.getApplication())
        assertNull(mapper.b(null, view, 1))
        view.tag = "layout/unknown_0"
        assertNull(mapper.b(null, view, 1))
        assertNull(mapper.c(null, arrayOf(view), 1))
        assertEquals(listOf(g.k.g.b.a::class.java, i.a.b::class.java), mapper.a().map { it.javaClass })
    }
}
