/*
 * Dialog click handler that does nothing, shared through one static instance, for buttons that
 * need a listener but no action.
 */
package app.cydetec.photo.tasks;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
