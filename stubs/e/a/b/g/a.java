package e.a.b.g;

import android.graphics.Bitmap;
import android.util.Size;

/** Stand-in for the camera library's to-bitmap transformer under its short name: the photo at the size its size transformer gives. */
public class a implements k.n.b.l<e.a.b.b, e.a.b.b> {
    final k.n.b.l<Size, Size> size;

    public a(k.n.b.l<Size, Size> size) {
        this.size = size;
    }

    @Override
    public e.a.b.b f(e.a.b.b photo) {
        Size scaled = size.f(new Size(photo.a_4.getWidth(), photo.a_4.getHeight()));
        return new e.a.b.b(Bitmap.createScaledBitmap(photo.a_4, scaled.getWidth(), scaled.getHeight(), true), photo.b);
    }
}
