package g.h.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stand-in for androidx.core.app.ActivityCompat under its short name: hands on to it. */
public final class a {
    private a() {
    }

    /** requestPermissions */
    public static void m(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
