/*
 * Shows the home screen, whose four rows pass their clicks to RowClickListener, and starts the
 * camera or the album picker once each one's permissions are granted. openCamera and openGallery
 * check permissions and call requestPermission when one is missing. onRequestPermissionsResult
 * then records the outcome in GENERIC_PREFERENCES and calls the same method again, so a grant
 * leads back into the action the user first chose. photoUri and photoPath hold the capture target
 * from openCamera until onActivityResult, and onSaveInstanceState and onCreate carry them across
 * recreation. lastClickTime is shared with throttleClick so that rapid repeated clicks are
 * dropped.
 */
package ar.lanlelin.cydetec

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import ar.lanlelin.cydetec.activities.PhotoActivity

import app.camera.CameraFlags
import app.camera.GifMimeFilter
import app.camera.ItemDialogClickListener
import app.camera.PermissionChecker
import app.camera.ActivityClickListener
import ar.lanlelin.cydetec.R.id as ViewIds

import com.yanzhenjie.album.app.album.AlbumActivity

import g.b.k.j_2
import g.b.k.m

import com.yanzhenjie.album.AlbumFile

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : j_2() {

    /**
     * openCamera checks CAMERA and READ_EXTERNAL_STORAGE through this helper, while openGallery
     * and the chained requests use hasPermission below.
     */
    val permissionHelper = PermissionChecker(this)
    /**
     * Content URI given to the camera as EXTRA_OUTPUT; on Q and later it names the reserved
     * MediaStore row, which onActivityResult deletes when no photo comes back.
     */
    var photoUri: Uri? = null
    /**
     * Sent to PhotoActivity as IMAGE_URI. On Q and later it holds the MediaStore URI string; below
     * Q it holds the absolute path of the target file. onActivityResult opens PhotoActivity only
     * while it is non-null.
     */
    var photoPath: String? = null
    /**
     * elapsedRealtime of the last click that throttleClick accepted; it starts at 0, so the first
     * click passes.
     */
    var lastClickTime: Long = 0

    /**
     * Appends a timestamp to the second, so a capture at 14:05:09 becomes
     * DCIM_GM_<yyyyMMdd>_140509.jpg, and two captures in the same second get the same name.
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    fun buildFileName(prefix: String, extension: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + extension

    /**
     * Called after a denial in onRequestPermissionsResult with the short name, e.g. "CAMERA", not
     * the full android.permission string.
     */
    fun showPermissionToast(permission: String) {
        Toast.makeText(this, resources.getString(R.string.app_name) + " needs " + permission + " permission", Toast.LENGTH_LONG).show()
    }

    /**
     * Used by openGallery and by the chained WRITE_EXTERNAL_STORAGE checks in
     * onRequestPermissionsResult.
     */
    fun hasPermission(permission: String): Boolean = g.h.e.a.a(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Needs camera permission first, then read storage. On Q and later it reserves a MediaStore
     * row for the camera to write into; below Q it creates a file under public
     * Pictures/CydeTec/Camera.
     */
    fun openCamera() {
        // Without camera permission, this shows a dialog whose button gets ItemDialogClickListener
        // with CAMERA and code 33; onRequestPermissionsResult answers code 33 by calling
        // openCamera again.
        if (permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            if (!permissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // When code 44 is granted, onRequestPermissionsResult asks for
                // WRITE_EXTERNAL_STORAGE under code 55 if it is missing, then calls openCamera
                // again.
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 44)
                return
            }
            // With the in-app camera setting on, loaded in onCreate, CameraActivity starts without
            // a result, so onActivityResult and the photo fields are not involved.
            if (CameraFlags.enabled) {
                (Intent(applicationContext, CameraActivity::class.java)).let {
                    startActivity(it)
                }
            } else {
                (Intent(MediaStore.ACTION_IMAGE_CAPTURE)).let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val values = ContentValues()
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, buildFileName("DCIM_GM_", ".jpg"))
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CydeTec/Camera/")
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        // Inserting the row reserves the target before capture; a null insert ends
                        // here and the camera is not launched.
                        photoUri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
                        if (photoUri == null) return
                        // On this branch photoPath holds the content URI string, not a file path,
                        // and PhotoActivity receives it as such.
                        photoPath = photoUri.toString()
                        it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        // Below Q, the file target is prepared only if some activity can handle
                        // the capture intent; if none can, nothing is launched.
                        if (it.resolveActivity(packageManager) != null) {
                            // File collapses the doubled separators, so this resolves to
                            // Pictures/CydeTec/Camera.
                            val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/CydeTec/" + "/Camera")
                            if (!mediaStorageDir.exists()) {
                                // If the folder can't be created there is nowhere to write, so the
                                // user sees its path and the camera is not opened.
                                if (!mediaStorageDir.mkdirs()) {
                                    Toast.makeText(this, (getString(R.string.cant_create_folder) + " " + mediaStorageDir.absolutePath), Toast.LENGTH_LONG).show()
                                    return
                                }
                            }
                            val photoFile = File(mediaStorageDir, buildFileName("DCIM_GM_", ".jpg"))
                            // Up to KitKat a file URI is passed directly; later versions get a
                            // content URI from the FileProvider authority, with read access
                            // granted to the camera.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                            } else {
                                photoUri = FileProvider.getUriForFile(this, "ar.lanlelin.cydetec.provider", photoFile)
                                if (photoUri == null) return
                                it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            // photoPath keeps the file path, not the content URI, so PhotoActivity
                            // receives a plain path below Q.
                            photoPath = photoFile.absolutePath
                        } else return
                    }
                    // Code 200 is the one onActivityResult matches.
                    startActivityForResult(it, 200)
                }
            }
        } else {
            val builder = h.d.a.a.v.b(this)
            val params = builder.a
            params.h = String.format(getString(R.string.need_camera_permission), getString(R.string.app_name))
            params.m = false
            builder.p(R.string.understood, ItemDialogClickListener(this, Manifest.permission.CAMERA, 33)).a().show()
        }
    }

    /**
     * A successful capture under code 200 sends photoPath to PhotoActivity as IMAGE_URI. Apart
     * from the super call, other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 200 && photoPath != null) {
            val intent = Intent(this, PhotoActivity::class.java)
            intent.putExtra("IMAGE_URI", photoPath)
            startActivity(intent)
        } else if (requestCode == 200 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && photoUri != null) {
            // No photo came back, so the MediaStore row reserved for it is removed.
            contentResolver.delete(photoUri!!, null, null)
        }
    }

    /**
     * Without READ_EXTERNAL_STORAGE this requests it under code 11. onRequestPermissionsResult
     * follows a grant with a WRITE_EXTERNAL_STORAGE request under code 22 when that is missing,
     * then calls openGallery again.
     */
    fun openGallery() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The widget built from this builder, with c and d set to black, is the one passed to
            // AlbumActivity as KEY_INPUT_WIDGET.
            val popupBuilder = h.g.a.r.a.a.b(this, 2, null)
            popupBuilder.c = Color.BLACK
            popupBuilder.d = Color.BLACK
            val albumPopupWidget = popupBuilder.build()
            val builder = h.g.a.r.a.a.b(this, 2, null)
            builder.c = g.h.e.a.c(this, h.g.a.i_2.albumColorPrimaryDark)
            builder.d = g.h.e.a.c(this, h.g.a.i_2.albumColorPrimary)
            builder.e = g.h.e.a.c(this, h.g.a.i_2.albumColorPrimaryBlack)
            builder.f = builder.a.getString(h.g.a.p.album_title)
            builder.g = m.i_2.P(g.h.e.a.c(this, h.g.a.i_2.albumSelectorNormal), g.h.e.a.c(this, h.g.a.i_2.albumColorPrimary))
            builder.h = m.i_2.P(g.h.e.a.c(this, h.g.a.i_2.albumSelectorNormal), g.h.e.a.c(this, h.g.a.i_2.albumColorPrimary))
            val buttonStyleBuilder = h.g.a.r.a.a.c_2.b(this, 2, null)
            buttonStyleBuilder.c = m.i_2.P(g.h.e.a.c(this, h.g.a.i_2.albumColorPrimary), g.h.e.a.c(this, h.g.a.i_2.albumColorPrimaryDark))
            builder.i = h.g.a.r.a.a.c_2(buttonStyleBuilder, null)
            builder.build()

            // AlbumActivity reads its filters and callbacks from static fields, so they are set
            // just before each launch and replace whatever an earlier call left there.
            AlbumActivity.sSizeFilter = null
            AlbumActivity.sMimeFilter = GifMimeFilter.INSTANCE
            // Opens PhotoActivity with the file URI of the first result's path; an empty result list
            // opens nothing.
            AlbumActivity.sResult = object : h.g.a.a {
                override fun a(result: Any?) {
                    // Only the first entry is used, which fits the limit of one file set in the
                    // extras below.
                    val albumFiles = (result as java.util.ArrayList<AlbumFile>)
                    if (albumFiles.size > 0) {
                        startActivity((Intent(applicationContext, PhotoActivity::class.java)).putExtra(
                                "IMAGE_URI",
                                Uri.fromFile(File((albumFiles[0]).path)).toString()
                        ))
                    }
                }
            }
            AlbumActivity.sCancel = null

            (Intent(this, AlbumActivity::class.java)).run {
                // Choice mode 2, two columns and a limit of 1 keep the picker to a single file,
                // the one the callback above reads.
                putExtra("KEY_INPUT_WIDGET", albumPopupWidget)
                putExtra("KEY_INPUT_FUNCTION", 0)
                putExtra("KEY_INPUT_CHOICE_MODE", 2)
                putExtra("KEY_INPUT_COLUMN_COUNT", 2)
                putExtra("KEY_INPUT_LIMIT_COUNT", 1)
                putExtra("KEY_INPUT_FILTER_VISIBILITY", false)

                startActivity(this)
            }
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 11)
        }
    }

    fun requestPermission(permission: String, requestCode: Int) {
        // Below M the permission is requested directly. On M and later, a stored flag of true with
        // no rationale gives true != false, so the dialog shows. A flag of false while a rationale
        // is offered also shows it. Only equal values go on to the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A denial stored earlier without a rationale to show means "don't ask again" was chosen
            if (getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(permission, false) != shouldShowRequestPermissionRationale(permission)) {
                val builder = h.d.a.a.v.b(this)
                val params = builder.a
                params.h = String.format(getString(R.string.permissions_required_but_dont_show), getString(R.string.app_name))
                params.m = false
                builder.p(R.string.understood, ActivityClickListener(this)).a().show()
                return
            }
        }
        // The answer arrives in onRequestPermissionsResult under the same requestCode.
        g.h.d.a.m(this, arrayOf(permission), requestCode)
    }

    /**
     * On M and later, each code first updates the GENERIC_PREFERENCES flag for permissions[0]: it
     * is removed on a grant and set to true on a denial, and requestPermission reads it on the
     * next call. Codes 11 and 22 lead back to openGallery, and 33, 44 and 55 to openCamera. Codes
     * 11 and 44 first request WRITE_EXTERNAL_STORAGE, under 22 and 55, when it is missing. Unknown
     * codes do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty arrays
        if (permissions.isEmpty()) return
        when (requestCode) {
            11 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().remove(permissions[0]).apply()
                    }
                    if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 22)
                        return
                    }
                    openGallery()
                    return
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permissions[0], true).apply()
                    }
                    showPermissionToast("READ_EXTERNAL_STORAGE")
                }
            // Reached after code 11 was granted, so a grant here means both storage permissions
            // are held before openGallery runs.
            22 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().remove(permissions[0]).apply()
                    }
                    openGallery()
                    return
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permissions[0], true).apply()
                    }
                    showPermissionToast("WRITE_EXTERNAL_STORAGE")
                }
            33 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().remove(permissions[0]).apply()
                    }
                    openCamera()
                    return
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permissions[0], true).apply()
                    }
                    showPermissionToast("CAMERA")
                }
            // Code 44 comes from openCamera after camera permission was already granted.
            44 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().remove(permissions[0]).apply()
                    }
                    if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 55)
                        return
                    }
                    openCamera()
                    return
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permissions[0], true).apply()
                    }
                    showPermissionToast("READ_EXTERNAL_STORAGE")
                }
            // The last step of the camera chain: a grant returns to openCamera with all three
            // permissions held.
            55 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().remove(permissions[0]).apply()
                    }
                    openCamera()
                    return
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permissions[0], true).apply()
                    }
                    showPermissionToast("WRITE_EXTERNAL_STORAGE")
                }
        }
    }

    /**
     * Keeps the width share in step with the new orientation, the same call onCreate makes at
     * startup.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustLayoutForOrientation(newConfig.orientation)
    }

    /**
     * Landscape gets 90% of the parent width and any other orientation 70%. The params are set
     * back on the view so it lays out again.
     */
    fun adjustLayoutForOrientation(orientation: Int) {
        val params = (findViewById<LinearLayout>(ViewIds.linearLayout).layoutParams) as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 0.9f else 0.7f
        findViewById<LinearLayout>(ViewIds.linearLayout).layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched again from the launcher while a task already exists: keep the existing one
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        adjustLayoutForOrientation(resources.configuration.orientation)
        // The settings file named package name + "_preferences"; its camera flag decides whether
        // openCamera uses CameraActivity or the system capture intent.
        val sharedPreferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        CameraFlags.enabled = sharedPreferences.getBoolean(getString(R.string.settings_our_camera), false)
        sharedPreferences.getBoolean(getString(R.string.settings_save_photo_hd), true)

        // Restores the capture target, so onActivityResult still finds photoPath if the activity
        // was recreated while the camera was open.
        if (savedInstanceState != null) {
            val bundle = savedInstanceState.getBundle("CydeTec." + MainActivity::class.java.simpleName)
            if (bundle != null) {
                bundle.getString("photo_uri", null)?.let {
                    photoUri = Uri.parse(it)
                }
                photoPath = bundle.getString("photo_path", null)
            }
        }

        // These indexes are the ones RowClickListener switches on: 0 rate, 1 camera, 2 gallery, 3
        // settings.
        findViewById<TableRow>(ViewIds.rowRate).setOnClickListener(RowClickListener(0, this))
        findViewById<TableRow>(ViewIds.rowCamera).setOnClickListener(RowClickListener(1, this))
        findViewById<TableRow>(ViewIds.rowGallery).setOnClickListener(RowClickListener(2, this))
        findViewById<TableRow>(ViewIds.rowPreferences).setOnClickListener(RowClickListener(3, this))

        val textVersion = findViewById<TextView>(ViewIds.textViewVersion)
        textVersion.text = getString(R.string.version, "2.3")
    }

    /**
     * photoUri is stored as a string and parsed back in onCreate. Null fields are left out, so the
     * nested bundle may be empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (Bundle()).run {
            if (photoPath != null) {
                putString("photo_path", photoPath)
            }
            photoUri?.let {
                putString("photo_uri", it.toString())
            }
            // Nested under "CydeTec." + simpleName, i.e. "CydeTec.MainActivity".
            outState.putBundle("CydeTec." + MainActivity::class.java.simpleName, this)
        }
    }

    fun clearAppData() {
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }

    companion object {

        // Ignores clicks within a second of the last accepted one and disables the view while handling it
        fun throttleClick(activity: MainActivity, view: View): Boolean {
            val throttleTime = SystemClock.elapsedRealtime() - activity.lastClickTime
            // For example, a last accepted click at 5000 ms and a new one at 5600 ms give 600 <
            // 1000, so the click is dropped and the view stays enabled.
            if (throttleTime < 1000) {
                return false
            }
            activity.lastClickTime = SystemClock.elapsedRealtime()
            // The caller must re-enable the view after its action, as each RowClickListener branch
            // does.
            view.isEnabled = false
            return true
        }
    }
}
