package e.a.a0;

import android.util.Size;

/** Stand-in for the camera library's preview frame under its short name. */
public final class a {
    public final Size size;

    public a(Size size) {
        this.size = size;
    }
}
