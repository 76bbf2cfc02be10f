package e.a.b.g;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** Stand-in for the camera library's save-to-file transformer under its short name: writes the photo as a JPEG. */
public class c_2 implements k.n.b.l<e.a.b.b, Object> {
    final File file;
    final e.a.x.b exifWriter;

    public c_2(File file, e.a.x.b exifWriter) {
        this.file = file;
        this.exifWriter = exifWriter;
    }

    @Override
    public Object f(e.a.b.b photo) {
        try {
            try (OutputStream out = new FileOutputStream(file)) {
                photo.a_4.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            exifWriter.write(file, photo.b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return k.j_2.a;
    }
}
