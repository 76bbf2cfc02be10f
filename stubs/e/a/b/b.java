package e.a.b;

import android.graphics.Bitmap;

/** Stand-in for the camera library's photo under its short name: a_4 the picture, b its rotation in degrees. */
public class b {
    public final Bitmap a_4;
    public final int b;

    public b(Bitmap bitmap, int rotation) {
        this.a_4 = bitmap;
        this.b = rotation;
    }
}
