/*
 * Thumbnail receiver for one extra adapter, picked by index from
 * PhotoActivity.getAdditionalAdapters. Each call stores the bitmap at row counter.e, advances the
 * counter and may post a row refresh through NotifyItemRunnable.
 */
package app.cydetec.photo.tasks;

import android.graphics.Bitmap;

import ar.lanlelin.cydetec.activities.PhotoActivity;

import ar.lanlelin.cydetec.adapters.GlitchAdapter;

import k.n.c.o;

/**
 * Fills the thumbnails of one additional adapter; the row is refreshed only while its glitch is the selected one.
 */
public final class ThumbLoadCallback<T> implements j.a.a.a.a.b.e_2 {
    public final PhotoActivity activity;
    public final o counter;
    public final int index;

    @Override
    public void a(final Object t) {
        final Bitmap bitmap = (Bitmap) t;
        // This local index is the row; the field this.index picks both the adapter and the glitch.
        final int index = counter.e;
        final GlitchAdapter alt = PhotoActivity.getAdditionalAdapters(activity)[this.index];
        // An empty adapter slot skips storing, but the counter still advances so later rows stay
        // aligned.
        if (alt != null) {
            alt.setThumbnail(index, bitmap);
        }
        if (k.n.c.i_2.a(this.activity.glitches.get(this.index).text, activity.currentFilterName)) {
            this.activity.runOnUiThread(new NotifyItemRunnable(this, index));
        }
        ++counter.e;
    }

    public ThumbLoadCallback(final PhotoActivity activity, final o counter, final int index) {
        this.activity = activity;
        this.counter = counter;
        this.index = index;
    }
}
