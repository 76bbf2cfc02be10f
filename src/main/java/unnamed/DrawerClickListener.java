package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import gun0912.tedimagepicker.TedImagePickerActivity;

import k.n.c.i_2;

import ui.drawer.DrawerUtils;

/**
 * Click handler of the image picker screen that picks its action by mode, 0 to 3.
 */
public final class DrawerClickListener implements View.OnClickListener {
    public final int mode;
    public final TedImagePickerActivity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        // Any mode other than 0 to 3 throws a NullPointerException here.
                        throw null;
                    }
                    // Flips the binding flag
                    TedImagePickerActivity.G(activity).u(!TedImagePickerActivity.G(activity).F);
                    return;
                }
                // Mode 2 runs the same call as mode 1.
                TedImagePickerActivity.M(activity);
                return;
            }
            TedImagePickerActivity.M(activity);
            return;
        }
        DrawerLayout drawerLayout = TedImagePickerActivity.G(activity).n;
        i_2.b(drawerLayout, "binding.drawerLayout");
        if (DrawerUtils.isOpen(drawerLayout)) {
            DrawerUtils.close(drawerLayout);
        } else if (!DrawerUtils.isOpen(drawerLayout)) {
            // Opens the drawer at the start edge; without one it throws IllegalArgumentException
            // "No drawer view found with gravity ..."
            drawerLayout.openDrawer(GravityCompat.START, true);
        }
    }

    public DrawerClickListener(int mode, TedImagePickerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
