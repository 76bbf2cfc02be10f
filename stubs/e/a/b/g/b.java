package e.a.b.g;

import android.util.Size;

/** Stand-in for the camera library's scaled(factor) size transformer under its short name. */
public class b implements k.n.b.l<Size, Size> {
    final float factor;

    public b(float factor) {
        this.factor = factor;
    }

    @Override
    public Size f(Size size) {
        return new Size((int) (size.getWidth() * factor), (int) (size.getHeight() * factor));
    }
}
