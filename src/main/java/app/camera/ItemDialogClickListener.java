/*
 * Dialog click handler that makes the held MainActivity request a permission with the name and
 * index fixed at construction; the clicked button index is not used.
 */
package app.camera;

import android.content.DialogInterface;

import ar.lanlelin.cydetec.MainActivity;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public final int index;

    public final String name;

    /**
     * Argument order is name before index, the same order requestPermission receives.
     */
    public ItemDialogClickListener(MainActivity mainActivity, String name, int index) {
        this.activity = mainActivity;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null dialog skips the request and ends in a throw.
        if (dialogInterface != null) {
            this.activity.requestPermission(this.name, this.index);
        } else {
            k.n.c.i_2.f("<anonymous parameter 0>");
            throw null;
        }
    }
}
