/*
 * Holds an activity and a fixed request code of 11; hasPermission is true exactly when the check
 * call returns 0 for that activity and permission name.
 */
package app.camera;

import android.app.Activity;

import g.h.e.a;

public final class PermissionChecker {

    public final Activity activity;

    public final int REQUEST_CODE;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
        this.REQUEST_CODE = 11;
    }

    public final boolean hasPermission(String permission) {
        return a.a(this.activity, permission) == 0;
    }
}
