/*
 * Drives PhotoActivity under Robolectric with native graphics, using a 1600×1200 JPEG as the
 * picture. Each test creates its activity with build, or with open, which also pumps the main
 * looper through waitFor until the save button has a click listener; the tests take that listener
 * as the sign that background loading has finished. Content URIs come from TestMediaStore, whose
 * inserted row points at the picture file. Picking a glitch can show its channel list, picking a
 * channel applies that channel's filter, and touching the picture hides the lists until the finger
 * is lifted. The last test reads tone tables straight from StreamSource, fed a hand-built ACV
 * stream.
 */
package ar.lanlelin.cydetec.activities

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import ar.lanlelin.cydetec.R
import ar.lanlelin.cydetec.TestMediaStore
import ar.lanlelin.cydetec.click
import ar.lanlelin.cydetec.adapters.GlitchAdapter
import ar.lanlelin.cydetec.filters.StreamSource
import ar.lanlelin.cydetec.onSdk
import ar.lanlelin.cydetec.waitFor
import ar.lanlelin.cydetec.writeJpeg
import kotlinx.android.synthetic.main.activity_photo.buttonSave
import kotlinx.android.synthetic.main.activity_photo.buttonShare
import kotlinx.android.synthetic.main.activity_photo.recyclerGlitchThumbs
import kotlinx.android.synthetic.main.activity_photo.recyclerGlitchThumbsUpper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

/** Opening a picture, the glitch and channel lists, and touching the picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the JPEG is written under the app's files only when a test first needs it; its 1600
     * width is what every opened activity must report.
     */
    private val picture by lazy { writeJpeg(File(app.filesDir, "in/picture.jpg"), 1600, 1200) }

    private fun imageUri(value: String) = Intent(app, PhotoActivity::class.java).putExtra("IMAGE_URI", value)

    /**
     * The row gets an explicit _data, so TestMediaStore.insert keeps the picture's path instead of
     * creating an empty file; the returned URI ends in the row id, which the store's query and
     * openFile resolve back to the picture.
     */
    private fun contentUri(): Uri = TestMediaStore.install().let {
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("_data", picture.path); put("mime_type", "image/jpeg") })!!
    }

    /**
     * Returns the controller before setup, so a caller can run setup after onSdk, or check an
     * activity that finishes during setup.
     */
    private fun build(intent: Intent) = Robolectric.buildActivity(PhotoActivity::class.java, intent)

    /** Opens the picture and waits until the lists are ready and save and share are wired. */
    private fun open(intent: Intent) = build(intent).setup().get().also { activity ->
        waitFor("the glitch lists") { activity.buttonSave.hasOnClickListeners() }
    }

    @Test
    fun opensThePictureFromEachKindOfIntentAndRendersTheGlitchList() {
        val content = contentUri()
        val intents = listOf(imageUri(content.toString()),
            Intent(Intent.ACTION_SEND).setClass(app, PhotoActivity::class.java).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, content),
            Intent(Intent.ACTION_EDIT).setClass(app, PhotoActivity::class.java).setDataAndType(content, "image/jpeg"))
        // The bare file path goes through onSdk(28) and gets the same wait as open, so all four
        // activities have loaded before any checks run.
        val opened = intents.map { open(it) } + onSdk(28) { build(imageUri(picture.path)) }.setup().get().also { activity ->
            waitFor("the glitch lists") { activity.buttonSave.hasOnClickListeners() }
        }
        for (activity in opened) {
            assertEquals(1600, activity.origBitmap.width)
            // The order matters to the other tests: position 2 is Moth and position 3 is Boom.
            assertEquals(listOf("Original", "Spectre", "Moth", "Boom", "Country", "Cold", "Vintage", "Aurora", "Gold"),
                activity.glitchAdapter.items.map { it.name })
            // Identity check: no thumbnail may still be the placeholder object, which means every
            // preview has been rendered.
            assertTrue(activity.glitchAdapter.items.none { it.bitmap === activity.placeHolder })
            assertSame(activity.glitchAdapter, activity.recyclerGlitchThumbs.adapter)
            // every channel list is prepared, and none is shown while Original is applied
            assertTrue(activity.glitchAdditionalAdapters.all { it != null && it.items.size == 6 })
            assertEquals(View.GONE, activity.recyclerGlitchThumbsUpper.visibility)
            // The layout manager is set even while the list is hidden, so the list can lay out as
            // soon as it is shown.
            assertNotNull(activity.recyclerGlitchThumbsUpper.layoutManager)
        }
    }

    @Test
    fun pickingAGlitchAppliesItAndTogglesItsChannelList() {
        val activity = open(imageUri(Uri.fromFile(picture).toString()))
        val moth = activity.glitchAdapter.items[2]
        // click lays the list out 2000×300, so every thumbnail has a view holder, and then taps
        // position 2, which is Moth.
        click(activity.recyclerGlitchThumbs, 2)
        assertSame(moth.filter, activity.imageViewMain.filter)
        val channels = activity.recyclerGlitchThumbsUpper.adapter as GlitchAdapter
        assertSame(activity.glitchAdditionalAdapters[1], channels)
        assertEquals(listOf("Red", "Green", "Blue", "Pure Red", "Pure Green", "Pure Blue"), channels.items.map { it.name })
        assertEquals(View.VISIBLE, activity.recyclerGlitchThumbsUpper.visibility)
        assertEquals(View.VISIBLE, activity.buttonSave.visibility)
        assertEquals(View.VISIBLE, activity.buttonShare.visibility)

        // Tapping the glitch that is already applied only toggles its channel list; a third tap
        // shows the list again.
        click(activity.recyclerGlitchThumbs, 2)
        assertEquals(View.GONE, activity.recyclerGlitchThumbsUpper.visibility)
        click(activity.recyclerGlitchThumbs, 2)
        assertEquals(View.VISIBLE, activity.recyclerGlitchThumbsUpper.visibility)

        // Position 4 is Pure Green; its filter replaces Moth's on the view, while
        // currentFilterName keeps the glitch's name.
        click(activity.recyclerGlitchThumbsUpper, 4)
        assertSame(channels.items[4].filter, activity.imageViewMain.filter)
        assertEquals("Moth", activity.currentFilterName)

        // Going back to Original hides the channel list and both buttons, because there is nothing
        // to save.
        click(activity.recyclerGlitchThumbs, 0)
        assertSame(activity.glitchAdapter.items[0].filter, activity.imageViewMain.filter)
        assertEquals(View.GONE, activity.recyclerGlitchThumbsUpper.visibility)
        assertEquals(View.GONE, activity.buttonSave.visibility)
        assertEquals(View.GONE, activity.buttonShare.visibility)

        // a glitch whose channel list isn't there yet gets it built and shown
        activity.glitchAdditionalAdapters[2] = null
        // Boom's slot was cleared, so the list has to be built again; waitFor polls because it is
        // built off the main thread, and the assertSame checks that the rebuilt slot-2 adapter is
        // the one shown.
        click(activity.recyclerGlitchThumbs, 3)
        waitFor("Boom's channel list") { activity.recyclerGlitchThumbsUpper.adapter != null }
        assertSame(activity.glitchAdditionalAdapters[2], activity.recyclerGlitchThumbsUpper.adapter)
        assertEquals(View.VISIBLE, activity.recyclerGlitchThumbsUpper.visibility)
    }

    @Test
    fun touchingThePictureHidesTheListsUntilReleased() {
        val activity = open(imageUri(Uri.fromFile(picture).toString()))
        click(activity.recyclerGlitchThumbs, 2)
        // ACTION_DOWN hides both lists. ACTION_UP restores both, and the channel list comes back
        // too because Moth is still applied.
        activity.imageViewMain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(View.GONE, activity.recyclerGlitchThumbs.visibility)
        assertEquals(View.GONE, activity.recyclerGlitchThumbsUpper.visibility)
        activity.imageViewMain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals(View.VISIBLE, activity.recyclerGlitchThumbs.visibility)
        assertEquals(View.VISIBLE, activity.recyclerGlitchThumbsUpper.visibility)
    }

    @Test
    fun withoutAUsablePictureTheScreenLeaves() {
        // With no extra at all, the activity finishes during setup and shows the cant_open toast,
        // so no wait is needed.
        val none = build(Intent(app, PhotoActivity::class.java)).setup().get()
        assertTrue(none.isFinishing)
        assertEquals(app.getString(R.string.cant_open), ShadowToast.getTextOfLatestToast())
        // ACTION_EDIT with data but no MIME type is refused, unlike the typed ACTION_EDIT that
        // opens in the first test.
        val untyped = build(Intent(Intent.ACTION_EDIT, Uri.fromFile(picture)).setClass(app, PhotoActivity::class.java)).setup().get()
        assertTrue(untyped.isFinishing)

        // The file exists but is not an image, so refusal comes only after decoding fails in the
        // background; hence the wait, and the toast text is compared literally.
        val text = File(app.filesDir, "notes.txt").apply { writeText("not a picture") }
        val broken = build(imageUri(Uri.fromFile(text).toString())).setup().get()
        waitFor("the screen to leave") { broken.isFinishing }
        assertEquals("Sorry, can't open image", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun acvCurvesBecomeToneTables() {
        val acv = ByteArrayOutputStream()
        // DataOutputStream writes each value as a big-endian 16-bit short.
        DataOutputStream(acv).apply {
            // version 1, two curves: all channels (0,0) (100,200) (255,255), then red (0,255) (255,0); pairs are (output, input)
            intArrayOf(1, 2, 3, 0, 0, 200, 100, 255, 255, 2, 255, 0, 0, 255).forEach { writeShort(it) }
        }
        val source = StreamSource(ByteArrayInputStream(acv.toByteArray()), false)
        // The expected values lie on straight lines between the points: 50 is halfway to input
        // 100, so 100; 177 is 77 of the 155 steps from 100 to 255, so 200 + 77×55/155 ≈ 227.
        assertEquals(100, source.rgb[50])
        assertEquals(200, source.rgb[100])
        assertEquals(227, source.rgb[177])
        // The red curve runs from 255 down to 0, so input 100 maps to 255 − 100 = 155.
        assertEquals(255, source.red[0])
        assertEquals(155, source.red[100])
        // The stream has only two curves, so green and blue stay identity tables.
        assertArrayEquals(IntArray(256) { it }, source.green)
        assertArrayEquals(IntArray(256) { it }, source.blue)
    }
}
