/*
 * Posted through runOnUiThread by ThumbLoadCallback to refresh one row of the extra adapter picked
 * by the owner's index.
 */
package app.cydetec.photo.tasks;

import androidx.recyclerview.widget.RecyclerView;

import ar.lanlelin.cydetec.activities.PhotoActivity;

public final class NotifyItemRunnable implements Runnable {
    public final ThumbLoadCallback owner;
    public final int position;

    public NotifyItemRunnable(ThumbLoadCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        // The adapter array is read at run time, not when the runnable is built.
        final RecyclerView.Adapter adapter = PhotoActivity.getAdditionalAdapters(this.owner.activity)[this.owner.index];
        // An empty slot in the array is skipped, so nothing is refreshed for it.
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }
}
