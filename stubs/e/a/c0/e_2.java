package e.a.c0;

import android.util.Size;

/** Stand-in for the camera library's resolution selectors under their short names: f the highest resolution. */
public final class e_2 {
    public static final k.n.b.l<Iterable<Size>, Size> f = sizes -> {
        Size highest = null;
        for (Size size : sizes) {
            if (highest == null || size.getWidth() * size.getHeight() > highest.getWidth() * highest.getHeight()) {
                highest = size;
            }
        }
        return highest;
    };

    private e_2() {
    }
}
