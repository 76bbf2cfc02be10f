/*
 * Dialog button handler that closes PhotoActivity with RESULT_CANCELED. The which argument is
 * ignored, so every button wired to it behaves the same.
 */
package app.cydetec.photo.tasks;

import android.app.Activity;
import android.content.DialogInterface;

import ar.lanlelin.cydetec.activities.PhotoActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final PhotoActivity activity;

    public CancelClickListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The caller sees this screen as cancelled.
        this.activity.setResult(Activity.RESULT_CANCELED);
        // setResult comes before finish so the cancelled result is the one delivered when the
        // activity closes.
        this.activity.finish();
    }

}
