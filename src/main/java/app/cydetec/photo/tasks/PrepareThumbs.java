/*
 * Builds the filter thumbnail strip for PhotoActivity: one FilterItem per filter, each starting
 * with the placeholder bitmap, wrapped in a new GlitchAdapter whose selection calls
 * applyGlitchSelection. The adapter is bound on the UI thread, then j.a.a.a.a.b.a is called with
 * the source bitmap, the filters and a PrepareThumbsCallback that writes each returned bitmap into
 * its row, and a last step refreshes the whole list. One counter holder is shared by the build
 * loop and the callback and is reset to zero between them, so both count rows from the first
 * filter.
 */
package app.cydetec.photo.tasks;

import android.graphics.Bitmap;
import android.util.Log;

import ar.lanlelin.cydetec.activities.PhotoActivity;

import ar.lanlelin.cydetec.adapters.GlitchAdapter;
import ar.lanlelin.cydetec.models.FilterItem;

import f.a.a0;

import java.util.ArrayList;

import k.n.b.p;
import k.n.c.o;

@k.l.j.a.e_2(c = "ar.lanlelin.cydetec.activities.PhotoActivity$prepareThumbs$2", f = "PhotoActivity.kt", l = {}, m = "invokeSuspend")
public final class PrepareThumbs extends k.l.j.a.h_2 implements p {

    // Set by a on each fresh instance from its first argument; f does not read it.
    public a0 scope;
    public final PhotoActivity activity;
    public final Bitmap sourceBitmap;

    public PrepareThumbs(final PhotoActivity activity, final Bitmap bmp, final k.l.d completion) {
        super(2, completion);
        this.activity = activity;
        this.sourceBitmap = bmp;
    }

    // Rejects a null completion, then returns a new instance with the same activity and source
    // bitmap, so each run has its own scope field.
    @Override
    public final k.l.d<k.j_2> a(final Object value, final k.l.d<?> completion) {
        if (completion == null) {
            k.n.c.i_2.f("completion");
            throw null;
        }
        final PrepareThumbs cor = new PrepareThumbs(this.activity, this.sourceBitmap, completion);
        cor.scope = (a0) value;
        return (k.l.d<k.j_2>) (k.l.d) cor;
    }

    // Builds a fresh instance through a and runs its f at once, so the work always runs on the new
    // instance, not on the receiver.
    @Override
    public final Object c(final Object p1, final Object p2) {
        return ((PrepareThumbs) (Object) this.a(p1, (k.l.d<?>) p2)).f(k.j_2.a);
    }

    @Override
    public final Object f(final Object result) {
        e.b.s.a.L(result);
        Log.i("CydeTec", "prepareThumbs");
        final ArrayList filters = PhotoActivity.buildFilterList(this.activity);
        final ArrayList<FilterItem> items = new ArrayList<FilterItem>(filters.size());
        // counter.e moves in step with the loop as the index into filters, so item i is always
        // paired with filter i.
        final o counter = new o();
        counter.e = 0;
        for (final j.a.a.a.a.g.c_2 filter : (ArrayList<j.a.a.a.a.g.c_2>) filters) {
            // Row 0 is labelled Original; a later row i takes its label from glitches[i-1]. With 3
            // filters the labels are Original, glitches[0].text and glitches[1].text, so glitches
            // needs at least filters.size() - 1 entries.
            if (counter.e == 0) {
                final Bitmap bitmap = this.activity.placeHolder;
                // A null placeHolder ends the build with a throw before any adapter is created.
                if (bitmap == null) {
                    k.n.c.i_2.g("placeHolder");
                    throw null;
                }
                final Object value = filters.get(counter.e);
                k.n.c.i_2.b(value, "glitchFilters[index]");
                final FilterItem element = new FilterItem("Original", bitmap, (j.a.a.a.a.g.c_2) value);
                items.add(element);
            }
            else {
                final String text = this.activity.glitches.get(counter.e - 1).text;
                final Bitmap bitmap2 = this.activity.placeHolder;
                if (bitmap2 == null) {
                    k.n.c.i_2.g("placeHolder");
                    throw null;
                }
                final Object value2 = filters.get(counter.e);
                k.n.c.i_2.b(value2, "glitchFilters[index]");
                final FilterItem element2 = new FilterItem(text, bitmap2, (j.a.a.a.a.g.c_2) value2);
                items.add(element2);
            }
            ++counter.e;
        }
        // Local selection callback with the same effect as ItemClickHandler, using the activity
        // captured from the enclosing instance.
        final class SelectFilter extends k.n.c.j_2 implements k.n.b.l
        {
            @Override
            public Object f(final Object fitem) {
                final FilterItem item = (FilterItem) fitem;
                if (item == null) {
                    k.n.c.i_2.f("item");
                    throw null;
                }
                PhotoActivity.applyGlitchSelection(activity, item);
                return k.j_2.a;
            }

            SelectFilter() {
                super(1);
            }
        }
        // Stored on the activity before any UI step is posted, because both steps and the callback
        // look it up through getGlitchAdapter.
        this.activity.glitchAdapter = new GlitchAdapter(items, new SelectFilter());
        final GlitchAdapter adapter = PhotoActivity.getGlitchAdapter(this.activity);
        g.h.e.a.c(this.activity, ar.lanlelin.cydetec.R.color.colorAccent);
        if (adapter == null) {
            throw null;
        }
        // Step 0 is handed to runOnUiThread before the thumbnail call, so binding is queued ahead
        // of any row notification from the callback.
        this.activity.runOnUiThread(new PrepareThumbsStep(0, this));
        // The build loop left this at filters.size(); starting again from 0 makes result n land in
        // row n when results arrive in filter order.
        counter.e = 0;
        j.a.a.a.a.b.a(this.sourceBitmap, filters, new PrepareThumbsCallback(this, counter));
        // Step 1 refreshes every row once the thumbnail call has returned.
        this.activity.runOnUiThread(new PrepareThumbsStep(1, this));
        return k.j_2.a;
    }

    /**
     * Receives the filtered thumbnails in filter order and stores each one in the glitch adapter.
     */
    static final class PrepareThumbsCallback implements j.a.a.a.a.b.e_2 {
        public final PrepareThumbs owner;
        /**
         * The same holder f reset to 0; it holds the row index for the next result.
         */
        private final o counter;

        PrepareThumbsCallback(final PrepareThumbs owner, final o counter) {
            this.owner = owner;
            this.counter = counter;
        }

        @Override
        public void a(final Object value) {
            final Bitmap item = (Bitmap) value;
            // The index is read before the increment so the posted runnable keeps this row even
            // after later results move the counter on.
            final int index = this.counter.e;
            // The thumbnail is stored on the calling thread; only the notification moves to the UI
            // thread.
            PhotoActivity.getGlitchAdapter(this.owner.activity).setThumbnail(index, item);
            this.owner.activity.runOnUiThread(new AdapterNotifyRunnable(this, index));
            ++this.counter.e;
        }
    }
}
