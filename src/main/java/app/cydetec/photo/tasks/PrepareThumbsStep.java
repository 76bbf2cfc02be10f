/*
 * Runnable that PrepareThumbs hands to runOnUiThread twice, once before thumbnails are generated
 * and once after; step picks which action runs.
 */
package app.cydetec.photo.tasks;

import ar.lanlelin.cydetec.activities.PhotoActivity;

public final class PrepareThumbsStep implements Runnable {
    public final int step;
    public final PrepareThumbs owner;

    @Override
    public final void run() {

        int step = this.step;

        // Step 0 attaches the new adapter, step 1 refreshes it once all thumbnails are in.
        if (step != 0) {
            // Any step other than 0 or 1 ends in throw null, a NullPointerException on the UI
            // thread.
            if (step != 1) {
                throw null;
            }
            PhotoActivity.getGlitchAdapter(this.owner.activity).notifyDataSetChanged();
            return;
        }
        PhotoActivity.bindGlitchAdapter(this.owner.activity);
    }

    public PrepareThumbsStep(int step, PrepareThumbs owner) {
        this.step = step;
        this.owner = owner;
    }
}
