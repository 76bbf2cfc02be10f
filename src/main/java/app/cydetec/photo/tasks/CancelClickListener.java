package app.cydetec.photo.tasks;

import android.content.DialogInterface;

import ar.lanlelin.cydetec.activities.PhotoActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final PhotoActivity activity;

    public CancelClickListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Result code 0 is Activity.RESULT_CANCELED, so the caller sees this screen as cancelled.
        this.activity.setResult(0);
        this.activity.finish();
    }

}
