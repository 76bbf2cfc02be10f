/*
 * Drives PhotoActivity through save, share and back, each time after openAndPick has applied Moth
 * (glitch position 2) and its channel at position 2 to a 1600×1200 picture. Below Q the activity
 * is created under onSdk(28) and the output lands in the public Pictures/CydeTec folder, which
 * setUp places inside Robolectric's external storage. From Q the output goes through
 * TestMediaStore, and the test checks it by querying that row. Failures are forced either by
 * deleting the input after opening or by putting a directory where the media file should go.
 * Outcomes are read from the latest toast or from isFinishing, polled with waitFor because saving
 * runs off the main thread.
 */
package ar.lanlelin.cydetec.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import ar.lanlelin.cydetec.MainActivity
import ar.lanlelin.cydetec.R
import ar.lanlelin.cydetec.TestMediaStore
import ar.lanlelin.cydetec.click
import ar.lanlelin.cydetec.onSdk
import ar.lanlelin.cydetec.publicFoldersInExternalStorage
import ar.lanlelin.cydetec.waitFor
import ar.lanlelin.cydetec.writeJpeg
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.app.album.AlbumActivity
import kotlinx.android.synthetic.main.activity_photo.buttonSave
import kotlinx.android.synthetic.main.activity_photo.buttonShare
import kotlinx.android.synthetic.main.activity_photo.recyclerGlitchThumbs
import kotlinx.android.synthetic.main.activity_photo.recyclerGlitchThumbsUpper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Saving and sharing the picture with a glitch and a channel picked, and leaving the screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveShareTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder a below-Q save writes into, once setUp has moved the public folders under
     * external storage.
     */
    private val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CydeTec")

    /** Opens the picture (below Q, by its path, unless the gallery's intent is given) and picks Moth, then its Blue channel. */
    private fun openAndPick(picture: File, picked: Intent? = null): PhotoActivity {
        val intent = Intent(app, PhotoActivity::class.java).putExtra("IMAGE_URI", picture.path)
        // A given intent is used unchanged and without onSdk, so it runs at the default SDK;
        // callers then pass File(""), because the picture argument is used only to build the path
        // intent.
        val controller = if (picked != null) Robolectric.buildActivity(PhotoActivity::class.java, picked)
            else onSdk(28) { Robolectric.buildActivity(PhotoActivity::class.java, intent) }
        val activity = controller.setup().get()
        waitFor("the glitch lists") { activity.buttonSave.hasOnClickListeners() }
        click(activity.recyclerGlitchThumbs, 2)
        // Channel position 2 is Blue, by the channel order that PhotoScreenTest asserts.
        click(activity.recyclerGlitchThumbsUpper, 2)
        return activity
    }

    /**
     * Runs before every test because each test gets fresh storage folders, while FileProvider's
     * cache of roots outlives a single test.
     */
    @Before
    fun setUp() = publicFoldersInExternalStorage()

    private fun picture(name: String) = writeJpeg(File(app.filesDir, "in/$name"), 1600, 1200)

    @Test
    fun saveWritesTheFullPictureUnderPicturesBelowQ() {
        val activity = openAndPick(picture("picture.jpg"))
        activity.buttonSave.performClick()
        // A successful save finishes the screen, so isFinishing marks when the save is done.
        waitFor("the save") { activity.isFinishing }
        val name = activity.savedFileName!!
        // the written file is closed
        assertTrue(File("/proc/self/fd").listFiles()!!.none { it.canonicalPath == File(saved, name).canonicalPath })
        // Eight digits, an underscore and six digits, then -CydeTec.jpg.
        assertTrue(name, Regex("\\d{8}_\\d{6}-CydeTec\\.jpg").matches(name))
        assertEquals("Photo saved to $name", ShadowToast.getTextOfLatestToast())
        // inJustDecodeBounds reads only the size and type, enough to show the picture was saved at
        // full 1600×1200 rather than at display size.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(File(saved, name).path, options)
        assertEquals(1600 to 1200, options.outWidth to options.outHeight)
        assertEquals("image/jpeg", options.outMimeType)
    }

    @Test
    fun aPngPictureIsSavedUnderAPngName() {
        val png = File(app.filesDir, "in/picture.png")
        // The PNG is made by decoding a JPEG and compressing it again, so only the input format
        // differs; the saved name must follow it.
        picture("source.jpg").let { BitmapFactory.decodeFile(it.path) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png.outputStream())
        val activity = openAndPick(png)
        activity.buttonSave.performClick()
        waitFor("the save") { activity.isFinishing }
        assertTrue(activity.savedFileName!!.endsWith("-CydeTec.png"))
    }

    @Test
    fun fromQAPicturePickedInTheGalleryIsSavedAsAPublishedMediaStoreEntry() {
        val store = TestMediaStore.install()
        // The storage permission is granted so that openGallery goes straight to the album picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.openGallery()
        shadowOf(home).nextStartedActivity // the album picker
        // Feeds the picker's static result callback one file; the home screen reacts by starting
        // PhotoActivity, and that started intent is handed to openAndPick.
        AlbumActivity.sResult.onAction(arrayListOf(AlbumFile().apply { path = picture("picture.jpg").path }))
        val activity = openAndPick(File(""), shadowOf(home).nextStartedActivity)
        activity.buttonSave.performClick()
        waitFor("the save") { activity.isFinishing }
        assertEquals("Photo saved to ${activity.savedFileName}", ShadowToast.getTextOfLatestToast())
        val savedUri = activity.savedUri!!
        // TestMediaStore finds the row from the id at the end of savedUri. is_pending 0 means the
        // entry was published, and _data points at the written file.
        app.contentResolver.query(savedUri, arrayOf("relative_path", "is_pending", "_display_name", "_data"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Pictures/CydeTec/", it.getString(0))
            assertEquals(0, it.getInt(1))
            assertEquals(activity.savedFileName, it.getString(2))
            assertEquals(1600, BitmapFactory.decodeFile(it.getString(3)).width)
        }
        assertTrue(savedUri.toString().startsWith(MediaStore.Images.Media.getContentUri("external_primary").toString()))
        // Closes the in-memory database that backed the provider for this test.
        store.db.close()
    }

    @Test
    fun fromQAFailedWriteLeavesNoMediaStoreEntry() {
        val store = TestMediaStore.install()
        // The fresh table gives the first row id 1; with a directory at media/1, insert's
        // createNewFile cannot make a file there and openFile fails, so the test expects the row
        // to be removed.
        File(app.filesDir, "media/1").mkdirs() // the first entry's file can't be opened for writing
        val activity = openAndPick(File(""), Intent(app, PhotoActivity::class.java)
            .putExtra("IMAGE_URI", Uri.fromFile(picture("picture.jpg")).toString()))
        activity.buttonSave.performClick()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Error!" }
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(store.db, "media"))
        store.db.close()
    }

    @Test
    fun aFailedSaveSaysErrorAndStays() {
        val input = picture("picture.jpg")
        val activity = openAndPick(input)
        // The input is deleted after the lists are ready, and that alone makes the save fail, so
        // saving rereads the source; a failed save must not finish the screen.
        input.delete()
        activity.buttonSave.performClick()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Error!" }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun shareOffersTheSavedPictureToAChooser() {
        val activity = openAndPick(picture("picture.jpg"))
        // Share saves first: the chooser's stream must be savedUri, and the file must exist in the
        // saved folder.
        activity.buttonShare.performClick()
        waitFor("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals(activity.savedUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(File(saved, activity.savedFileName!!).exists())
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(app.getString(R.string.created_in) + " CydeTec.") &&
            text.endsWith("https://play.google.com/store/apps/details?id=ar.lanlelin.cydetec"))
    }

    @Test
    fun aFailedShareSaysItCantSave() {
        val input = picture("picture.jpg")
        val activity = openAndPick(input)
        // Same forced failure as above: share must show cant_save and start no activity.
        input.delete()
        activity.buttonShare.performClick()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cant_save) }
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null)
    }

    @Test
    fun backWithAnEffectAsksFirst() {
        val activity = openAndPick(picture("picture.jpg"))
        // With an effect applied, back asks first. The negative button keeps the screen; the
        // positive one leaves with RESULT_CANCELED.
        activity.onBackPressed()
        val no = ShadowDialog.getLatestDialog() as AlertDialog
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor("the answer") { !no.isShowing }
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the screen to leave") { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        val original = openAndPick(picture("other.jpg"))
        // With Original applied there is nothing to lose, so back leaves without a dialog.
        click(original.recyclerGlitchThumbs, 0)
        original.onBackPressed()
        waitFor("the screen to leave") { original.isFinishing }
    }
}
