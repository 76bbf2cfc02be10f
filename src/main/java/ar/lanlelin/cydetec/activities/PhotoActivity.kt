/*
 * Shows an image that arrives through a share or edit intent or an IMAGE_URI extra, and lets the
 * user preview glitch effects on it before saving or sharing the result. After the image loads,
 * onImagesPrepResult keeps the full bitmap and a small thumbnail, then hands the activity to
 * background jobs. Picking an effect in the main list goes through applyGlitchSelection, which
 * applies it and opens a second list of six channel variants. That list is built once per effect
 * by prepareAdditionalFilters and cached in glitchAdditionalAdapters at the effect's index in
 * glitches. prepareFinalImage rebuilds the chosen variant for the full bitmap and passes it to
 * ShareImageJob, and the companion lets the task classes reach the private members.
 */
package ar.lanlelin.cydetec.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ar.lanlelin.cydetec.R
import app.camera.TaggedValue
import app.cydetec.photo.tasks.ApplyFilterJob
import app.cydetec.photo.tasks.CancelClickListener
import app.cydetec.photo.tasks.ItemClickHandler
import app.cydetec.photo.tasks.NoOpClickListener
import app.cydetec.photo.tasks.PrepareBitmapJob
import app.cydetec.photo.tasks.ShareImageJob
import app.cydetec.photo.tasks.ThumbLoadCallback
import ar.lanlelin.cydetec.adapters.GlitchAdapter
import ar.lanlelin.cydetec.filters.GlitchSettings
import ar.lanlelin.cydetec.filters.StreamSource
import ar.lanlelin.cydetec.models.FilterItem
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.android.synthetic.main.activity_photo.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.GlitchThumbsRunnable
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoActivity : AppCompatActivity() {
    /**
     * Index into glitches of the effect last picked in applyGlitchSelection; it selects which
     * cached adapter the upper list shows.
     */
    private var selectedIndex = 0
    /**
     * Set only for ACTION_SEND or ACTION_EDIT images; it forces loading by URI and skips the
     * file-extension check.
     */
    @JvmField var isImportedImage = false
    /**
     * Only set when the image is loaded from a file path; createFileName uses it to choose "png"
     * or "jpg".
     */
    private var isPngFormat = false
    lateinit var imageViewMain: GPUImageView
    lateinit var glitchAdapter: GlitchAdapter
    /**
     * One slot per glitches entry, null until prepareFinalImage's source list for that effect is
     * built; it is sized right after glitches is filled, so entries added later would have no
     * slot.
     */
    lateinit var glitchAdditionalAdapters: Array<GlitchAdapter?>
    /**
     * The full-size image, assigned only in onImagesPrepResult; it is rendered again in
     * prepareFinalImage.
     */
    lateinit var origBitmap: Bitmap
        private set

    @JvmField var imgUri: Uri? = null
    private var progressDialog: Dialog? = null
    /**
     * Small copy of the image that the channel thumbnails are rendered from.
     */
    lateinit var thumbBitmap: Bitmap
    lateinit var placeHolder: Bitmap
    private var builder: AlertDialog.Builder? = null
    @JvmField val relativePath: String = Environment.DIRECTORY_PICTURES + "/CydeTec/"
    @JvmField var currentFilterName = "Original"
    @JvmField val isAndroidQPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val isLollipopPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    @JvmField val glitches = ArrayList<TaggedValue>()
    /**
     * Names are paired by position with the list returned by loadGlitchFrames, so both must keep
     * six entries.
     */
    private val filterNames = arrayOf("Red", "Green", "Blue",
        "Pure Red", "Pure Green", "Pure Blue")
    /**
     * Remembers that a touch hid the upper list, so the release shows it again only if it was
     * visible before.
     */
    private var thumbsUpperHidden = false
    var imgUri2: Uri? = null
        private set
    /**
     * Both values go into every filter group built by createGlitchFilter.
     */
    private val filterContrast = 1.0F
    private val filterStrength = 0.5F
    /** Where the last save went, and the name of its file. */
    @JvmField var savedUri: Uri? = null
    @JvmField var savedFileName: String? = null

    /**
     * The save button is visible only while an effect other than Original is applied, so only then
     * is leaving confirmed.
     */
    override fun onBackPressed() {
        if (buttonSave.visibility == View.VISIBLE) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.exit)
                   .setMessage(R.string.confirm_exit)
                   .setNegativeButton(android.R.string.no, NoOpClickListener.INSTANCE)
                   .setPositiveButton(android.R.string.yes, CancelClickListener(this))
                   .setIcon(android.R.drawable.ic_dialog_alert)
                   .show()
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        // The order of these entries fixes each effect's index in glitchAdditionalAdapters and its
        // main-list position, which is that index plus one.
        glitches.add(TaggedValue(R.raw.acvnone, "Spectre"))
        glitches.add(TaggedValue(R.raw.acvmoth, "Moth"))
        glitches.add(TaggedValue(R.raw.color_boom, "Boom"))
        glitches.add(TaggedValue(R.raw.country, "Country"))
        glitches.add(TaggedValue(R.raw.acvcold, "Cold"))
        glitches.add(TaggedValue(R.raw.acvvintage, "Vintage"))
        glitches.add(TaggedValue(R.raw.acvaurora, "Aurora"))
        glitches.add(TaggedValue(R.raw.goldenhour, "Gold"))
        glitchAdditionalAdapters = arrayOfNulls(glitches.size)

        val receivedIntent = intent
        val receivedType = receivedIntent.type
        // With an action, only SEND with an image type (from EXTRA_STREAM) or EDIT with an image
        // type and data sets the URI. Any other action leaves it null, and the guard below closes
        // the screen.
        if (receivedIntent.action != null) {
            if (receivedType != null
                    && receivedIntent.action == Intent.ACTION_SEND
                    && receivedType.startsWith("image/")) {
                imgUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                isImportedImage = true
            }
            else if (receivedIntent.action == Intent.ACTION_EDIT
                    && receivedType?.startsWith("image/") == true
                    && receivedIntent.data != null) {
                imgUri = intent.data
                isImportedImage = true
            }
        }
        else {
            // Without an action, the URI comes as a string extra and is parsed here.
            val extras = receivedIntent.extras
            if (extras != null) {
                val intentURI = extras.getString("IMAGE_URI")
                if (intentURI != null)
                    imgUri = Uri.parse(intentURI)
            }
        }

        if (imgUri == null || imgUri?.path == null) {
            Toast.makeText(this, R.string.cant_open, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        placeHolder = BitmapFactory.decodeResource(resources,
                R.drawable.placeholder)

        imageViewMain = findViewById(R.id.mainImageView)
        imageViewMain.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)

        TooltipCompat.setTooltipText(buttonSave, getString(R.string.save_image))
        TooltipCompat.setTooltipText(buttonShare, getString(R.string.share_image))
        // The dialog stays up while the image loads; dismissProgress closes it.
        showProgress()

        // Pressing the image hides both lists so the whole picture shows, and releasing it
        // restores them. Returning true consumes every event.
        imageViewMain.setOnTouchListener { _, ev ->
            Log.i("CydeTec", "setOnTouchListener ${ev?.getAction()}")
            if (ev?.getAction() == MotionEvent.ACTION_DOWN) {
                hideThumbnails()
            }
            else if (ev?.getAction() == MotionEvent.ACTION_UP) {
                // Restore the upper list if it was hidden on touch
                if (thumbsUpperHidden) {
                    recyclerGlitchThumbsUpper.visibility = View.VISIBLE
                    thumbsUpperHidden = false
                }
                recyclerGlitchThumbs.visibility = View.VISIBLE
            }
            // Return true means handled while
            // false means not handled and bubble up
            true
        }

        // From Android Q on, and for shared images, the image is read through its URI. Otherwise
        // the URI path is opened as a plain file, and the guard above ensures that path is not
        // null.
        if (isAndroidQPlus || isImportedImage) {
            val gpuImage = imageViewMain.gpuImage
            gpuImage.LoadImageUriTask(gpuImage, imgUri) {
                    origBitmap: Bitmap?, thumbBitmap: Bitmap? ->
                        onImagesPrepResult(origBitmap, thumbBitmap)
            }
            .execute()
        }
        else {
            val gpuImage = imageViewMain.gpuImage
            gpuImage.LoadImageFileTask(gpuImage, File(imgUri?.path!!)) {
                    origBitmap: Bitmap?, thumbBitmap: Bitmap? ->
                        onImagesPrepResult(origBitmap, thumbBitmap)
            }
            .execute()
        }
    }

    /**
     * Called by the loading task with the full bitmap and an optional thumbnail. A null full
     * bitmap closes the screen.
     */
    private fun onImagesPrepResult(origBitmap: Bitmap?,
                           thumbBitmap: Bitmap?) {
        if (origBitmap != null) {
            this.origBitmap = origBitmap
            if (!isAndroidQPlus && !isImportedImage) {
                // The check is case-sensitive, so any ending other than exactly ".png" gives a jpg
                // name.
                isPngFormat = imgUri?.path!!.endsWith(".png")
            }
            if (thumbBitmap != null) {
                this.thumbBitmap = thumbBitmap
            } else { // build a small thumbnail from the original
                // Builds a thumbnail 90 pixels high that keeps the aspect ratio. For 1600x1200,
                // prop is about 1.333, so the size is 120x90. With positive dimensions prop is
                // above zero, so the height is always the fixed side.
                val prop = this.origBitmap
                        .width.toFloat() / this.origBitmap.height.toFloat()
                val newW: Int
                val newH: Int
                if (prop > 0) {
                    newW = (90.toFloat() * prop).toInt()
                    newH = 90
                } else {
                    newW = 90
                    newH = (90.toFloat() / prop).toInt()
                }
                this.thumbBitmap = Bitmap.createScaledBitmap(
                    this.origBitmap, newW, newH, true)
            }

            Log.i("CydeTec", "before GlobalScope.launch")
            // GlobalScope is not tied to this activity's lifecycle, so the job holds the activity
            // even after it finishes.
            GlobalScope.launch {
                PrepareBitmapJob(this@PhotoActivity)
            }
        }
        else {
            Toast.makeText(this, "Sorry, can't open image",
                    Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Called by the tasks through the companion; glitchAdapter must already be assigned.
     */
    private fun bindGlitchAdapter() {
        recyclerGlitchThumbs.layoutManager = LinearLayoutManager(
                this@PhotoActivity, LinearLayoutManager.HORIZONTAL, false)
        recyclerGlitchThumbs.setHasFixedSize(true)
        recyclerGlitchThumbs.adapter = glitchAdapter
    }

    /**
     * Position 0 is a plain GPUImageFilter, shown as Original, and glitch i sits at position i+1.
     * Each glitch is previewed with its "r" variant.
     */
    private fun buildFilterList(): ArrayList<GPUImageFilter> {
        val filters = ArrayList<GPUImageFilter>()
        filters.add(GPUImageFilter())
        for (glitch in glitches) {
            val inputStream: InputStream = applicationContext.resources.openRawResource(glitch.resRawId)
            filters.add(
                createGlitchFilter("r", inputStream))
        }
        return filters
    }

    /**
     * Runs on the Default dispatcher, so every view change inside is posted with runOnUiThread. A
     * new list of items is returned each time, but it is stored in an adapter only when none
     * exists for this glitch yet.
     */
    suspend fun prepareAdditionalFilters(glitchIndex: Int) : ArrayList<FilterItem>
    = withContext(Dispatchers.Default) {
        val glitchFilters = loadGlitchFrames(glitchIndex)

        // Create the list for the adapter
        val filterItems = ArrayList<FilterItem>(
                glitchFilters.size + 1)

        // Pair every channel filter with its name and a placeholder thumbnail
        var channelIndex = 0
        // channelIndex walks in step with the loop, pairing filterNames[n] with glitchFilters[n];
        // each item starts with the shared placeholder image.
        for (i in glitchFilters) {
            filterItems.add(FilterItem(
                    this@PhotoActivity.filterNames[channelIndex],
                    placeHolder,
                    glitchFilters[channelIndex]))
            channelIndex += 1
        }

        // First request for this glitch: create and cache its adapter, then render its thumbnails.
        if (this@PhotoActivity.glitchAdditionalAdapters[glitchIndex] == null) {
            this@PhotoActivity.glitchAdditionalAdapters[glitchIndex] = GlitchAdapter(filterItems, ItemClickHandler(this@PhotoActivity))

            if (glitchAdditionalAdapters[glitchIndex] != null) {
                ContextCompat.getColor(this@PhotoActivity, R.color.colorAccent)
            }

            // The main list is refreshed on the UI thread because this code runs on a background
            // dispatcher.
            runOnUiThread {
                glitchAdapter.notifyDataSetChanged()
            }

            // Render the real thumbnails one filter after another
            // The callback fills thumbnails by counting calls, so the counter must start at 0 and
            // callbacks are expected in the same order as glitchFilters.
            j.a.a.a.a.b.a(thumbBitmap, glitchFilters, ThumbLoadCallback<Any>(this@PhotoActivity, k.n.c.o(), glitchIndex))

            // Gives the list its layout manager; shows it only if its glitch is still the selected one
            runOnUiThread(GlitchThumbsRunnable(0, glitchIndex, this@PhotoActivity))
        }
        else {
            // Adapter already cached: no thumbnails are rendered again, and the runnable gets 2
            // instead of 0.
            runOnUiThread(GlitchThumbsRunnable(2, glitchIndex, this@PhotoActivity))
        }
        filterItems
    }

    /**
     * Returns six variants of one effect in the order r, g, b, gg, rr, bb. Each opens a fresh
     * stream of the same raw resource, so no two filters share one stream.
     */
    private fun loadGlitchFrames(index: Int): ArrayList<GPUImageFilter> {
        val filters = ArrayList<GPUImageFilter>()
        var inputStream = applicationContext.resources.openRawResource(glitches[index].resRawId)
        filters.add(createGlitchFilter("r", inputStream))
        inputStream = applicationContext.resources.openRawResource(glitches[index].resRawId)
        filters.add(createGlitchFilter("g", inputStream))
        inputStream = applicationContext.resources.openRawResource(glitches[index].resRawId)
        filters.add(createGlitchFilter("b", inputStream))
        inputStream = applicationContext.resources.openRawResource(glitches[index].resRawId)
        filters.add(createGlitchFilter("gg", inputStream))
        inputStream = applicationContext.resources.openRawResource(glitches[index].resRawId)
        filters.add(createGlitchFilter("rr", inputStream))
        inputStream = applicationContext.resources.openRawResource(glitches[index].resRawId)
        filters.add(createGlitchFilter("bb", inputStream))
        return filters
    }

    /**
     * Builds a group applied in a fixed order: the stream source, the two values made from 0 and
     * filterContrast, the one made from filterStrength, then the glitch settings.
     */
    fun createGlitchFilter(filterType: String,
                           inputStream: InputStream): GPUImageFilter {
        val input = StreamSource(inputStream, false)
        // 22 / 1000 gives a scale of 0.022. Only the "b" type gets an offset of 25; all others get
        // 0.
        val scale = 22 / 1000.0F
        val offset = if (filterType == "b") 25 else 0
        val glitchSettings = GlitchSettings(filterType)
        glitchSettings.filterType = filterType
        glitchSettings.offset = offset
        glitchSettings.scale = scale
        // X and Y offsets
        glitchSettings.offsetX = 0F // horizontal scroll
        glitchSettings.offsetY = 0F // vertical scroll
        val filterGroup = GPUImageFilterGroup()
        filterGroup.addFilter(input)
        val brightness = j.a.a.a.a.g.a(0f)
        val contrast = j.a.a.a.a.g.b(filterContrast)
        filterGroup.addFilter(brightness)
        filterGroup.addFilter(contrast)
        filterGroup.addFilter(j.a.a.a.a.g.f(filterStrength))
        filterGroup.addFilter(glitchSettings)
        // The type string is kept on the group so prepareFinalImage can read it back and rebuild
        // the same variant.
        filterGroup.p = filterType
        return filterGroup
    }

    // Re-creates the selected glitch filter for the full size image, then shares the result
    fun prepareFinalImage() {
        showProgress()
        val gpuImage = GPUImage(this)
        // Maps the main-list position to a glitches index, so position 1 gives glitches[0].
        val selectedGlitch = glitchAdapter.selectedPosition - 1
        // If no variant list was built for this effect, no filter is set here.
        if (glitchAdditionalAdapters[selectedGlitch] != null) {
            val filterGroup = glitchAdditionalAdapters[selectedGlitch]
                    ?.selectedItem()?.filter as GPUImageFilterGroup
            val filterType = filterGroup.p
            // A new filter is built from the stored type and a fresh resource stream instead of
            // reusing the thumbnail filter instance.
            gpuImage.setFilter(createGlitchFilter(filterType,
                    applicationContext.resources.openRawResource(glitches[selectedGlitch].resRawId)))
        }
        // The full size image is set and shared off the main thread while the progress dialog is up.
        GlobalScope.launch {
            gpuImage.setImage(origBitmap)
            ShareImageJob(this@PhotoActivity, gpuImage)
        }.start()
    }

    /**
     * Dismissing a dialog whose activity is finishing or destroyed can throw, so those states are
     * checked first.
     */
    fun dismissProgress() {
        val dialog = progressDialog
        if (dialog != null
            && !isFinishing
                && !isDestroyed
                && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Clicking the effect already applied toggles the upper list. Clicking another effect applies
     * it, shows save and share, and loads or shows its variants. Original hides all of these.
     */
    private fun applyGlitchSelection(selectedItem: FilterItem) {
        // The name comes from the adapter's selection, not from the item passed in.
        currentFilterName = glitchAdapter.selectedItem().name
        if (imageViewMain.filter == selectedItem.filter) {
            // Toggle the second selector when the selected effect is clicked again
            if (selectedItem.name != "Original") {
                if (recyclerGlitchThumbsUpper.getVisibility() == View.VISIBLE) {
                    recyclerGlitchThumbsUpper.visibility = View.GONE
                }
                else {
                    recyclerGlitchThumbsUpper.visibility = View.VISIBLE
                }
            }
        }
        else {
            imageViewMain.setFilter(selectedItem.filter)
            if (buttonSave.visibility != View.VISIBLE) {
                buttonSave.visibility = View.VISIBLE
                buttonShare.visibility = View.VISIBLE
            }

            if (selectedItem.name != "Original") {
                glitchAdapter.notifyDataSetChanged()

                // Effects are matched by display name, so names in glitches must be unique; the
                // first match wins.
                val selectedTag = glitches.firstOrNull {
                    it.text == selectedItem.name
                }
                val index: Int = if (selectedTag != null)
                        glitches.indexOf(selectedTag)
                    else
                        -1
                if (index >= 0) {
                    selectedIndex = index
                    // A missing or empty cache entry makes ApplyFilterJob build it in the
                    // background. Otherwise the cached list is shown again with its selection
                    // reset to the first variant.
                    if (glitchAdditionalAdapters[index] == null
                            || glitchAdditionalAdapters[index]!!.items.isEmpty()) {
                        GlobalScope.launch {
                            ApplyFilterJob(this@PhotoActivity, index)
                        }
                    }
                    else {
                        // Show the second selector if hidden
                        recyclerGlitchThumbsUpper.visibility = View.VISIBLE
                        recyclerGlitchThumbsUpper.adapter = glitchAdditionalAdapters[selectedIndex]
                        glitchAdditionalAdapters[selectedIndex]?.selectedPosition = 0
                        glitchAdditionalAdapters[selectedIndex]?.notifyDataSetChanged()
                    }
                }
                else {
                    // The item is not an entry of glitches, so only the current upper list is
                    // refreshed.
                    recyclerGlitchThumbsUpper.adapter?.notifyDataSetChanged()
                }

            } else { // Original
                recyclerGlitchThumbsUpper.visibility = View.GONE
                buttonSave.visibility = View.GONE
                buttonShare.visibility = View.GONE
                glitchAdapter.notifyDataSetChanged()
            }

            System.gc()
        }
    }

    /**
     * The US locale keeps the timestamp digits fixed regardless of device settings. Two saves
     * within the same second produce the same name.
     */
    fun createFileName(): String {
        return SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.US).format(Date()) +
                "-CydeTec." + if (isPngFormat) "png" else "jpg"
    }

    /**
     * Hides both lists. It records the upper list's state first so the touch release can restore
     * it.
     */
    private fun hideThumbnails() {
        if (recyclerGlitchThumbsUpper.visibility == View.VISIBLE) {
            thumbsUpperHidden = true
            recyclerGlitchThumbsUpper.visibility = View.GONE
        }
        recyclerGlitchThumbs.visibility = View.GONE
    }

    /**
     * One dialog is built on first use and reused. It cannot be cancelled by the user, so each
     * showProgress needs a matching dismissProgress.
     */
    fun showProgress() {
        if (!isFinishing && !isDestroyed) {
            if (progressDialog == null) {
                builder = AlertDialog.Builder(this)
                builder?.setCancelable(false)
                builder!!.setView(R.layout.progress)
                progressDialog = builder!!.create()
            }

            // show a spinner
            if (!isFinishing) {
                progressDialog?.show()
            }
        }
    }

    /** The members that the tasks beside this screen reach by these names. */
    companion object {
        @JvmStatic fun getGlitchAdapter(activity: PhotoActivity) = activity.glitchAdapter
        @JvmStatic fun getAdditionalAdapters(activity: PhotoActivity) = activity.glitchAdditionalAdapters
        /**
         * These wrappers let the task classes call private methods without making them public.
         */
        @JvmStatic fun bindGlitchAdapter(activity: PhotoActivity) = activity.bindGlitchAdapter()
        @JvmStatic fun buildFilterList(activity: PhotoActivity) = activity.buildFilterList()
        @JvmStatic fun applyGlitchSelection(activity: PhotoActivity, item: FilterItem) = activity.applyGlitchSelection(item)
    }
}
