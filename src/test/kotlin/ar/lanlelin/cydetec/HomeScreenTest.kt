/*
 * Robolectric tests for MainActivity's rows. setUp moves the clock first, then each test builds a
 * fresh home screen, clicks a row and reads what was started, requested or shown through
 * Robolectric's shadows. Permission answers are given by granting or denying in the shadow
 * application and then calling onRequestPermissionsResult directly. The permission tests also read
 * the GENERIC_PREFERENCES file, where a denied permission is stored under its own name until it is
 * granted.
 */
package ar.lanlelin.cydetec

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import ar.lanlelin.cydetec.activities.PhotoActivity
import ar.lanlelin.cydetec.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home screen's rows: rate, camera, settings, and the permission flows. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * answer compares by identity with this array, so only this exact instance counts as a grant;
     * any other array denies.
     */
    private val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
    private val denied = intArrayOf(PackageManager.PERMISSION_DENIED)

    @Before
    fun setUp() {
        // the phone has been on for a while: a first click is never within a second of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        publicFoldersInExternalStorage()
    }

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Moves the clock a second after each click, so the next click in the same test is not dropped
     * as a repeat.
     */
    private fun click(activity: MainActivity, row: Int) {
        activity.findViewById<View>(row).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    private fun answer(activity: MainActivity, code: Int, permission: String, result: IntArray) {
        // The shadow grant or denial comes first, so a permission check inside the callback agrees
        // with the result passed in.
        if (result === granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        activity.onRequestPermissionsResult(code, arrayOf(permission), result)
    }

    private fun lastRequest(activity: MainActivity) = shadowOf(activity).lastRequestedPermission

    private fun denialFlags() = app.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Registers an activity of the given package that resolves the intent. Its ApplicationInfo is
     * copied from this app with only the package name changed.
     */
    private fun addApp(intent: Intent, packageName: String) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main"; applicationInfo = app.applicationInfo.let { android.content.pm.ApplicationInfo(it).apply { this.packageName = packageName } } } })

    @Test
    fun rateRowOpensTheStoreAppOrElseTheWebPage() {
        // With an app registered for the market: scheme the row starts that app; without one it
        // falls back to the https page checked at the end.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ar.lanlelin.cydetec"))
        addApp(market, "com.android.vending")
        val activity = home()
        activity.findViewById<View>(R.id.rowRate).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", store.component!!.packageName)
        assertEquals(market.data, store.data)
        assertEquals(app.getString(R.string.opening_market), ShadowToast.getTextOfLatestToast())
        // a second click within a second does nothing
        activity.findViewById<View>(R.id.rowRate).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(app.packageManager).removeResolveInfosForIntent(market, "com.android.vending")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The store app has been removed and a second has passed, so this click opens the web page
        // with the same id.
        activity.findViewById<View>(R.id.rowRate).performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=ar.lanlelin.cydetec"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun cameraRowAsksForEachPermissionThenCapturesIntoTheMediaStore() {
        TestMediaStore.install()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        click(activity, R.id.rowCamera)
        // The camera permission is not held yet, so the click first shows an explanation dialog
        // that names the app.
        val explanation = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.need_camera_permission, "CydeTec"),
            explanation.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks through a Handler message, so the main looper must
        // run before the request can be read.
        shadowOf(Looper.getMainLooper()).idle()
        // The camera row uses codes 33, 44 and 55 for camera, read and write, and each grant leads
        // to the next request. The gallery row uses 11 and 22.
        assertEquals(33, lastRequest(activity).requestCode)
        answer(activity, 33, Manifest.permission.CAMERA, granted)
        assertEquals(44, lastRequest(activity).requestCode)
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, lastRequest(activity).requestedPermissions.single())
        answer(activity, 44, Manifest.permission.READ_EXTERNAL_STORAGE, granted)
        assertEquals(55, lastRequest(activity).requestCode)
        answer(activity, 55, Manifest.permission.WRITE_EXTERNAL_STORAGE, granted)

        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The answer from the camera app is matched to this request by the code 200.
        assertEquals(200, capture.requestCode)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(activity.photoUri, output)
        // On this path photoPath holds the content URI as text. Below Q it holds a file path
        // instead, as the next test shows.
        assertEquals(output.toString(), activity.photoPath)
        // The media store row exists before the camera app answers. Its name is DCIM_GM_ followed
        // by 8 date digits and 6 time digits, and it is placed in Pictures/CydeTec/Camera/.
        app.contentResolver.query(output, arrayOf("_display_name", "relative_path"), null, null, null)!!.use {
            it.moveToFirst()
            assertTrue(it.getString(0).matches(Regex("DCIM_GM_\\d{8}_\\d{6}\\.jpg")))
            assertEquals("Pictures/CydeTec/Camera/", it.getString(1))
        }

        // photoUri and photoPath survive re-creation, and the photo opens once the camera app answers
        val again = controller.recreate().get()
        assertEquals(output, again.photoUri)
        // Delivers RESULT_OK for the capture intent to the re-created activity, as the camera app
        // would.
        shadowOf(again).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val photo = shadowOf(again).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, photo.component!!.className)
        assertEquals(output.toString(), photo.getStringExtra("IMAGE_URI"))

        // a capture cancelled in the camera app leaves no empty row behind
        click(again, R.id.rowCamera)
        val cancelled = shadowOf(again).nextStartedActivityForResult.intent
        shadowOf(again).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        // The row inserted before the camera started is gone, so a query on its URI finds nothing.
        app.contentResolver.query(cancelled.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!, null, null, null, null)!!.use {
            assertEquals(0, it.count)
        }
    }

    @Test
    fun belowQTheCaptureGoesToAFileUnderPicturesThroughTheFileProvider() {
        // Camera and read storage are granted up front, so the click goes straight to starting the
        // capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        addApp(Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera")
        val activity = home()
        // Runs the click as on API 28, below Android 10 (API 29), where the photo goes to a file.
        onSdk(28) { click(activity, R.id.rowCamera) }
        val output = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("ar.lanlelin.cydetec.provider", output.authority)
        assertTrue(activity.photoPath!!, Regex(".*/Pictures/CydeTec/Camera/DCIM_GM_\\d{8}_\\d{6}\\.jpg").matches(activity.photoPath!!))
        // For example, a photoPath ending in /Pictures/CydeTec/Camera/DCIM_GM_<date>_<time>.jpg
        // must give a URI path ending in Camera/DCIM_GM_<date>_<time>.jpg.
        assertTrue(output.path!!.endsWith(activity.photoPath!!.substringAfterLast("/Pictures/CydeTec/")))
    }

    @Test
    fun aDenialToastsAndIsRememberedUntilAGrant() {
        val activity = home()
        // Answers arrive without any earlier request. Each denial shows a toast naming the part of
        // the permission after the last dot, and sets that permission's flag.
        answer(activity, 33, Manifest.permission.CAMERA, denied)
        assertEquals("CydeTec needs CAMERA permission", ShadowToast.getTextOfLatestToast())
        assertTrue(denialFlags().getBoolean(Manifest.permission.CAMERA, false))
        answer(activity, 22, Manifest.permission.WRITE_EXTERNAL_STORAGE, denied)
        assertEquals("CydeTec needs WRITE_EXTERNAL_STORAGE permission", ShadowToast.getTextOfLatestToast())
        answer(activity, 33, Manifest.permission.CAMERA, granted)
        // A grant removes the key entirely rather than storing false.
        assertFalse(denialFlags().contains(Manifest.permission.CAMERA))
    }

    @Test
    fun whenTheStoredDenialAndTheRationaleDisagreeTheAppAsksToBeReset() {
        // A stored denial and the system's rationale must agree. Flag set with no rationale, or no
        // flag with a rationale, gives the reset dialog. Flag set with a rationale gives a normal
        // request.
        val activity = home()
        // denied before and the system shows no rationale: "don't ask again"
        denialFlags().edit().putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, true).apply()
        click(activity, R.id.rowGallery)
        assertNull(lastRequest(activity))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permissions_required_but_dont_show, "CydeTec"),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The positive button clears the app's user data through ActivityManager, which also
        // removes the GENERIC_PREFERENCES flags.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)

        // never denied, but the system would show a rationale: the same dialog; denied with a rationale: a request
        denialFlags().edit().clear().apply()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        click(activity, R.id.rowGallery)
        // No flag but a rationale is the second mismatch, so again nothing is requested.
        assertNull(lastRequest(activity))
        denialFlags().edit().putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, true).apply()
        click(activity, R.id.rowGallery)
        assertEquals(11, lastRequest(activity).requestCode)
    }

    @Test
    fun settingsRowOpensTheSwitchesAndOurCameraReplacesThePhonesCamera() {
        val activity = home()
        click(activity, R.id.rowPreferences)
        val settingsIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val ourCamera = fragment.findPreference<SwitchPreferenceCompat>(app.getString(R.string.settings_our_camera))!!
        val hd = fragment.findPreference<SwitchPreferenceCompat>(app.getString(R.string.settings_save_photo_hd))!!
        // Both switches start as the preferences XML sets them: our camera off, HD on.
        assertFalse(ourCamera.isChecked)
        assertTrue(hd.isChecked)
        ourCamera.performClick()
        // The click is written straight to the default preferences file, named after the package
        // plus _preferences.
        assertTrue(app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("settings_our_camera", false))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A new home screen reads the setting when it starts, so the camera row now opens
        // CameraActivity rather than a capture intent.
        val again = home()
        click(again, R.id.rowCamera)
        assertEquals(CameraActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
