/*
 * Saves the current photo with gpuImage applied and records the result in PhotoActivity.savedUri
 * and savedFileName, returning true or false as the run's result. f reloads the full-size source
 * from imgUri, passes it through gpuImage.b, rotates it by rotation degrees when that is non-zero
 * and writes a quality-100 JPEG. When isAndroidQPlus is false the JPEG goes to a file in the
 * public Pictures/CydeTec folder; otherwise it goes into a pending MediaStore entry under
 * relativePath. Checked exceptions escape unwrapped through rethrow.
 */
package app.cydetec.photo.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import ar.lanlelin.cydetec.activities.PhotoActivity;

import f.a.a0;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import k.n.b.p;

@k.l.j.a.e_2(c = "ar.lanlelin.cydetec.activities.PhotoActivity$cor_saveImage$2", f = "PhotoActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageCoroutine extends k.l.j.a.h_2 implements p {

    // Set by a on each fresh instance from its first argument; f does not read it.
    public a0 scope;
    public final PhotoActivity activity;

    // Used only through b on the freshly decoded bitmap, with true for resolver-read sources and
    // false for a file path.
    public final j.a.a.a.a.b gpuImage;

    // Degrees given to Matrix.postRotate; 0 skips the extra rotated copy.
    public final int rotation;

    public SaveImageCoroutine(final PhotoActivity activity, final j.a.a.a.a.b gpuImage, final int rotation, final k.l.d completion) {
        super(2, completion);
        this.activity = activity;
        this.gpuImage = gpuImage;
        this.rotation = rotation;
    }

    // Rejects a null completion, then returns a new instance carrying the same activity, gpuImage
    // and rotation.
    @Override
    public final k.l.d<k.j_2> a(final Object value, final k.l.d<?> completion) {
        if (completion == null) {
            k.n.c.i_2.f("completion");
            throw null;
        }
        final SaveImageCoroutine cor = new SaveImageCoroutine(this.activity, this.gpuImage, this.rotation, completion);
        cor.scope = (a0) value;
        return (k.l.d<k.j_2>) (k.l.d) cor;
    }

    @Override
    public final Object c(final Object p1, final Object p2) {
        // Builds a fresh instance through a and runs its f at once.
        return ((SaveImageCoroutine) (Object) this.a(p1, (k.l.d<?>) p2)).f(k.j_2.a);
    }

    @Override
    public final Object f(final Object value) {
        // Lets checked exceptions from openInputStream, close or the resolver leave f through
        // rethrow without a throws clause.
        try {
            e.b.s.a.L(value);
            // Cleared first so a failed save or an early false return leaves no Uri from an
            // earlier save.
            this.activity.savedUri = null;
            // Stays false unless a file or MediaStore entry is fully written; it is returned boxed
            // as the run's result.
            boolean result = false;
            if (!this.activity.isAndroidQPlus) {
                // Legacy storage: write the JPEG into Pictures/CydeTec and share it through the FileProvider.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap bitmap;
                try {
                    // Imported images are read through the ContentResolver; otherwise the path of
                    // imgUri is read as a local file, which must exist.
                    if (this.activity.isImportedImage) {
                        InputStream stream = this.activity.getContentResolver().openInputStream(this.activity.imgUri);
                        if (stream != null) {
                            bitmap = BitmapFactory.decodeStream(stream, null, options);
                            stream.close();
                            bitmap = this.gpuImage.b(bitmap, true);
                        }
                        else {
                            bitmap = null;
                        }
                    }
                    else {
                        final String path = this.activity.imgUri.getPath();
                        if (!new File(path).exists()) {
                            return false;
                        }
                        bitmap = this.gpuImage.b(BitmapFactory.decodeFile(path, options), false);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
                // Covers a null stream and a null bitmap from the steps above.
                if (bitmap == null) {
                    return false;
                }
                final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/CydeTec/");
                // The result of mkdirs is ignored, so an existing folder is accepted; a folder
                // that cannot be made shows up as an IOException from createNewFile.
                dir.mkdirs();
                // The generated name is stored on the activity as well as used for the file.
                final File file = new File(dir, this.activity.savedFileName = this.activity.createFileName());
                try {
                    // Only a file that this call created is written.
                    if (file.createNewFile()) {
                        if (this.rotation != 0) {
                            final Matrix matrix = new Matrix();
                            matrix.postRotate(this.rotation);
                            // Rotation makes a new bitmap with swapped sides for quarter turns: at
                            // 90 degrees a 4000x3000 image becomes 3000x4000.
                            final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            // try-with-resources closes the stream even if compress throws.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            }
                        }
                        else {
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            }
                        }
                    }
                    if (file.exists()) {
                        // getUriForFile throws if no provider with this authority covers the
                        // folder; the catch below then leaves result false and savedUri null.
                        this.activity.savedUri = FileProvider.getUriForFile(this.activity, "ar.lanlelin.cydetec.provider", file);
                        if (file.exists()) {
                            // The media scanner broadcast lets gallery apps index the new file.
                            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            this.activity.sendBroadcast(intent);
                        }
                        result = true;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                finally {
                    // The source bitmap is recycled on every path past this point, so it cannot be
                    // used after the write.
                    bitmap.recycle();
                }
                return result;
            }
            // Scoped storage: insert a pending MediaStore entry, write into it, then publish it.
            if (this.activity.imgUri != null) {
                final InputStream stream = this.activity.getContentResolver().openInputStream(this.activity.imgUri);
                if (stream != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    final Bitmap decoded = BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                    // This branch always reads through the ContentResolver and passes true to b,
                    // whatever the image's source.
                    final Bitmap filteredBitmap = this.gpuImage.b(decoded, true);
                    final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.activity.savedFileName = this.activity.createFileName());
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, this.activity.relativePath);
                    // format is fixed to JPEG, so the MIME type is always image/jpeg.
                    values.put(MediaStore.MediaColumns.MIME_TYPE, (format == Bitmap.CompressFormat.JPEG) ? "image/jpeg" : "image/png");
                    // IS_PENDING 1 keeps the new entry hidden from other apps until it is cleared
                    // after writing.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    final ContentResolver resolver = this.activity.getContentResolver();
                    final Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                    // A null insert leaves result false.
                    if (uri != null) {
                        k.n.c.i_2.b(uri, "resolver.insert(collecti\u2026, values) ?: return false");
                        boolean failed = false;
                        try {
                            // Opened in write mode; the finally block closes the descriptor
                            // whether or not compress succeeds.
                            final ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "w", null);
                            if (descriptor != null) {
                                final FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                                try {
                                    Bitmap output = filteredBitmap;
                                    if (this.rotation != 0) {
                                        final Matrix matrix = new Matrix();
                                        matrix.postRotate(this.rotation);
                                        output = Bitmap.createBitmap(output, 0, 0, output.getWidth(), output.getHeight(), matrix, false);
                                    }
                                    // With a non-zero rotation the rotated copy is compressed
                                    // instead of filteredBitmap.
                                    output.compress(format, 100, new FileOutputStream(fileDescriptor));
                                }
                                finally {
                                    descriptor.close();
                                }
                            }
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                            failed = true;
                        }
                        // On success IS_PENDING goes back to 0 so the image becomes visible, and
                        // only then is savedUri set.
                        if (!failed) {
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            resolver.update(uri, values, null, null);
                            this.activity.savedUri = uri;
                        }
                        else {
                            // Nothing was written, so the entry reserved for it is removed.
                            resolver.delete(uri, null, null);
                        }
                        result = !failed;
                    }
                }
            }
            return result;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
