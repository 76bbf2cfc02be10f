package ar.lanlelin.cydetec

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Runs the main looper until the condition holds (the app works on background threads too). */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Lays the list out on a wide screen and clicks its item at that position. */
fun click(list: RecyclerView, position: Int) {
    list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 2000, 300)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Writes a JPEG picture of that size. */
fun writeJpeg(file: File, width: Int, height: Int): File {
    file.parentFile?.mkdirs()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(0xFF336699.toInt())
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file
}

/**
 * Robolectric's external storage and its public folders lie apart, and each test has new ones; on a phone these
 * folders are in that storage, and FileProvider's cache of its roots lives as long as the app.
 */
fun publicFoldersInExternalStorage() {
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
}

/** Runs the block as on an older Android version. */
fun <T> onSdk(sdk: Int, block: () -> T): T {
    val real = Build.VERSION.SDK_INT
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    try {
        return block()
    } finally {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", real)
    }
}

/** The phone's media store: one table of media rows, each row's file under the app's files. */
class TestMediaStore : ContentProvider() {
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, relative_path TEXT, " +
            "mime_type TEXT, is_pending INTEGER, bucket_display_name TEXT, date_added INTEGER, latitude REAL, " +
            "longitude REAL, _size INTEGER)")
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insert("media", null, values)
        if (values?.containsKey("_data") != true) {
            val file = File(context!!.filesDir, "media/$id").apply { parentFile!!.mkdirs(); createNewFile() }
            db.update("media", ContentValues().apply { put("_data", file.path) }, "_id = ?", arrayOf("$id"))
        }
        return ContentUris.withAppendedId(uri, id)
    }

    private fun row(uri: Uri) = uri.lastPathSegment!!.toLongOrNull()?.let { "_id = $it" }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query("media", projection, row(uri) ?: selection, if (row(uri) == null) args else null, null, null, sort)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("media", values, row(uri), null)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        query(uri, arrayOf("_data"), null, null, null).use {
            it.moveToFirst()
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.parseMode(mode))
        }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("media", row(uri), null)
    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }
}
