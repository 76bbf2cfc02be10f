/*
 * Robolectric tests for the home screen's gallery row and the album picker it opens. The first
 * test walks through the two storage permission requests and reads the picker's options from the
 * intent that starts it. The second runs the picker against a media store holding a JPEG and a
 * GIF, runs its background scan by hand and waits for a Glide thumbnail. The third calls the
 * picker's static result callback directly and checks what the home screen starts.
 */
package ar.lanlelin.cydetec

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera.GlideImageLoader
import ar.lanlelin.cydetec.activities.PhotoActivity
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import com.yanzhenjie.album.app.album.AlbumActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The gallery row: storage permissions, then the album picker with its GIF filter and Glide thumbnails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Clicks the gallery row with storage granted and gives the picker it starts. */
    private fun openPicker(activity: MainActivity) = activity.let {
        // The clock moves on first, so the click is not within a second of the clock's start,
        // which the home screen would ignore as a repeated click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        it.findViewById<View>(R.id.rowGallery).performClick()
        // Returns the intent that the click started, or null if nothing was started.
        shadowOf(it).nextStartedActivity
    }

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun galleryRowAsksForStorageThenStartsTheAlbumPicker() {
        val activity = home()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        activity.findViewById<View>(R.id.rowGallery).performClick()
        // Read storage is asked for first, under code 11. Only a granted answer to it leads to the
        // write request under code 22, and only a granted answer to that leads to the picker.
        assertEquals(11, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The answer is delivered by hand. The shadow grant just before it makes a permission
        // check inside the callback agree with the answer.
        activity.onRequestPermissionsResult(11, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(22, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(22, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(AlbumActivity::class.java.name, picker.component!!.className)
        val widget = picker.getParcelableExtra<Widget>("KEY_INPUT_WIDGET")!!
        assertEquals(Widget.STYLE_DARK, widget.uiStyle)
        assertEquals(android.graphics.Color.BLACK, widget.statusBarColor)
        assertEquals(0, picker.getIntExtra("KEY_INPUT_FUNCTION", -1))
        assertEquals(2, picker.getIntExtra("KEY_INPUT_CHOICE_MODE", -1))
        assertEquals(2, picker.getIntExtra("KEY_INPUT_COLUMN_COUNT", -1))
        // Column count 2 and limit 1 give a two-column grid with at most one picture chosen.
        assertEquals(1, picker.getIntExtra("KEY_INPUT_LIMIT_COUNT", -1))
        // The filter bar is hidden. The extra is read with a default of true, so a missing extra
        // would fail the assertion.
        assertFalse(picker.getBooleanExtra("KEY_INPUT_FILTER_VISIBILITY", true))
    }

    @Test
    fun thePickerListsPicturesButNotGifsWithGlideThumbnails() {
        TestMediaStore.install()
        for ((name, mime) in listOf("photo.jpg" to "image/jpeg", "anim.gif" to "image/gif")) {
            // Both files hold JPEG data. Only the mime_type column marks one of them as a GIF, so
            // that column alone decides which one is left out.
            val file = writeJpeg(File(app.filesDir, "DCIM/$name"), 40, 30)
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_data", file.path); put("mime_type", mime); put("bucket_display_name", "DCIM"); put("_size", file.length())
            })
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val background = PausedExecutorService()
        // AsyncTask work goes to a paused executor, so the picker's media scan runs only when
        // runAll is called inside the wait below.
        ShadowPausedAsyncTask.overrideExecutor(background)
        val picker = Robolectric.buildActivity(AlbumActivity::class.java, openPicker(home())).setup().get()
        // itemCount counts as 0 while no adapter is set yet, so the wait keeps running the
        // background work until a row appears.
        waitFor("the media scan") { background.runAll(); (picker.findViewById<RecyclerView>(com.yanzhenjie.album.R.id.recycler_view).adapter?.itemCount ?: 0) > 0 }

        assertTrue(Album.getAlbumConfig().albumLoader is GlideImageLoader)
        val list = picker.findViewById<RecyclerView>(com.yanzhenjie.album.R.id.recycler_view)
        // One row: the JPEG is listed and the GIF is not.
        assertEquals(1, list.adapter!!.itemCount)
        // A RecyclerView creates no view holders until it is measured and laid out, so it is given
        // a 600 × 600 size by hand before position 0 is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 600)
        // Pixel (0, 0) of this view is tested: for 0x336699, blue 0x99 minus red 0x33 is 0x66,
        // above 0x40, while plain grey gives 0.
        val thumbnail = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(com.yanzhenjie.album.R.id.iv_album_content_image)
        // the picture is blue-grey (0x336699), the placeholder plain grey
        waitFor("the thumbnail") {
            (thumbnail.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)?.let { Color.blue(it) - Color.red(it) > 0x40 } == true
        }
    }

    @Test
    fun thePickedPictureOpensInThePhotoScreenAndNoPickOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = home()
        openPicker(activity)
        // An empty list is a finished pick with nothing chosen, and nothing may start.
        AlbumActivity.sResult.onAction(arrayListOf())
        assertNull(shadowOf(activity).nextStartedActivity)
        AlbumActivity.sResult.onAction(arrayListOf(AlbumFile().apply { path = "/sdcard/DCIM/photo.jpg" }))
        val photo = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, photo.component!!.className)
        assertEquals("file:///sdcard/DCIM/photo.jpg", photo.getStringExtra("IMAGE_URI"))
    }
}
