package h.d.a.a.v;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under its short name: hands on to it.
 * Field a holds the params that a() applies when it creates the dialog.
 */
public class b extends MaterialAlertDialogBuilder {
    public final Params a = new Params();

    public b(Context context) {
        super(context);
    }

    /** setPositiveButton */
    public b p(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** create */
    public AlertDialog a() {
        setMessage(a.h);
        setCancelable(a.m);
        return create();
    }

    /** The dialog's params: h the message, m whether it can be cancelled. */
    public static final class Params {
        public CharSequence h;
        public boolean m = true;
    }
}
