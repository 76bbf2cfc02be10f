/*
 * Posted through runOnUiThread by PrepareThumbsCallback so the glitch adapter is told on the UI
 * thread that the row at position has a new thumbnail; the adapter is looked up when the runnable
 * runs, not when it is created.
 */
package app.cydetec.photo.tasks;

import ar.lanlelin.cydetec.activities.PhotoActivity;

public final class AdapterNotifyRunnable implements Runnable {

    public final PrepareThumbs.PrepareThumbsCallback outer;

    public final int position;

    public AdapterNotifyRunnable(final PrepareThumbs.PrepareThumbsCallback outer, final int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        PhotoActivity.getGlitchAdapter(this.outer.owner.activity).notifyItemChanged(this.position);
    }
}
