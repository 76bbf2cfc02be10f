/*
 * Dialog click handler that makes the held MainActivity clear its app data, whatever button index
 * arrives.
 */
package app.camera;

import android.content.DialogInterface;

import ar.lanlelin.cydetec.MainActivity;

public final class ActivityClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null dialog never clears data; that branch ends by throwing.
        if (dialogInterface != null) {
            this.activity.clearAppData();
        } else {
            k.n.c.i_2.f("<anonymous parameter 0>");
            throw null;
        }
    }
}
