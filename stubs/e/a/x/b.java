package e.a.x;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/** Stand-in for the camera library's EXIF orientation writer under its short name: a is the writer. */
public final class b {
    public static final b a = new b();

    private b() {
    }

    public void write(File file, int rotation) throws IOException {
        ExifInterface exif = new ExifInterface(file.getPath());
        int orientation = rotation == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                : rotation == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                : rotation == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
    }
}
