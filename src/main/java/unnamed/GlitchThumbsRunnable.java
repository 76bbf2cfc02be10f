/*
 * Runs one of three updates on the upper glitch-thumbs RecyclerView of a PhotoActivity, chosen by
 * mode, for the glitch at index. Mode 0 gives the view a horizontal layout manager and a fixed
 * size, then does what mode 1 does. Mode 1 acts only when the i_2.a check on that glitch's text
 * and the activity's currentFilterName passes: it shows the view, binds it to the adapter at index
 * in getAdditionalAdapters, and refreshes that adapter. Mode 2 refreshes that adapter and the
 * activity's glitch adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.lanlelin.cydetec.activities.PhotoActivity;

import ar.lanlelin.cydetec.R;
import ar.lanlelin.cydetec.adapters.GlitchAdapter;

import k.n.c.i_2;

/**
 * All three values are final and set in the constructor, so an instance always runs the same
 * branch for the same glitch index.
 */
public final class GlitchThumbsRunnable implements Runnable {
    public final int mode;
    public final int index;
    public final PhotoActivity activity;

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // Any mode other than 0, 1 or 2 ends in a NullPointerException, which is what
                    // throw null raises.
                    throw null;
                }
                // Refreshes the thumb list and the glitch list
                RecyclerView.Adapter thumbsAdapter = PhotoActivity.getAdditionalAdapters(this.activity)[this.index];
                // The adapter slot at index may be null, so it is checked before the notify call;
                // the glitch adapter below is notified without a check.
                if (thumbsAdapter != null) {
                    thumbsAdapter.notifyDataSetChanged();
                }
                PhotoActivity.getGlitchAdapter(this.activity).notifyDataSetChanged();
            } else if (i_2.a(this.activity.glitches.get(this.index).text, this.activity.currentFilterName)) {
                // Shows the thumbs of the glitch at index when it is the selected one
                RecyclerView shownView = this.activity.findViewById(R.id.recyclerGlitchThumbsUpper);
                i_2.b(shownView, "recyclerGlitchThumbsUpper");
                shownView.setVisibility(View.VISIBLE);
                RecyclerView targetView = this.activity.findViewById(R.id.recyclerGlitchThumbsUpper);
                i_2.b(targetView, "recyclerGlitchThumbsUpper");
                targetView.setAdapter(PhotoActivity.getAdditionalAdapters(this.activity)[this.index]);
                GlitchAdapter glitchAdapter = PhotoActivity.getAdditionalAdapters(this.activity)[this.index];
                if (glitchAdapter != null) {
                    // Selection goes back to position 0 before notifyDataSetChanged() is called on the same
                    // adapter, so each showing starts at the first thumb.
                    glitchAdapter.selectedPosition = 0;
                }
                RecyclerView.Adapter thumbsAdapter = PhotoActivity.getAdditionalAdapters(this.activity)[this.index];
                if (thumbsAdapter != null) {
                    thumbsAdapter.notifyDataSetChanged();
                }
            }
        } else {
            RecyclerView layoutView = this.activity.findViewById(R.id.recyclerGlitchThumbsUpper);
            i_2.b(layoutView, "recyclerGlitchThumbsUpper");
            // The layout setup runs before the filter check, so the view is set up even when the
            // glitch at index is not the selected one, and its visibility is left unchanged in
            // that case.
            layoutView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            ((RecyclerView) this.activity.findViewById(R.id.recyclerGlitchThumbsUpper)).setHasFixedSize(true);
            // For example, mode 0 with index 2 sets up the view, then shows and binds adapter 2
            // only if glitch 2 passes the check.
            if (i_2.a(this.activity.glitches.get(this.index).text, this.activity.currentFilterName)) {
                RecyclerView shownView = this.activity.findViewById(R.id.recyclerGlitchThumbsUpper);
                i_2.b(shownView, "recyclerGlitchThumbsUpper");
                shownView.setVisibility(View.VISIBLE);
                RecyclerView targetView = this.activity.findViewById(R.id.recyclerGlitchThumbsUpper);
                i_2.b(targetView, "recyclerGlitchThumbsUpper");
                targetView.setAdapter(PhotoActivity.getAdditionalAdapters(this.activity)[this.index]);
                GlitchAdapter glitchAdapter = PhotoActivity.getAdditionalAdapters(this.activity)[this.index];
                if (glitchAdapter != null) {
                    glitchAdapter.selectedPosition = 0;
                }
                RecyclerView.Adapter thumbsAdapter = PhotoActivity.getAdditionalAdapters(this.activity)[this.index];
                if (thumbsAdapter != null) {
                    thumbsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Modes 0 and 1 use index on both activity.glitches and the array from getAdditionalAdapters,
     * and mode 2 uses it only on the array, so an out-of-range index makes run() throw.
     */
    public GlitchThumbsRunnable(int mode, int index, PhotoActivity activity) {
        this.mode = mode;
        this.index = index;
        this.activity = activity;
    }
}
