/*
 * Decodes a picture from a content URI or a file on a background task, reads its EXIF orientation
 * into h, and hands the full-size, unturned bitmap to setImage and the callback; GPUImage itself
 * scales the decoded picture down to its output size and turns it by that orientation before it
 * shows it.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for GPUImage, a renderer (no OpenGL on these machines): it decodes pictures for real, keeps the filter
 * and the picture, and renders nothing (see j.a.a.a.a.b). h is the loaded picture's rotation in degrees.
 */
public class GPUImage extends j.a.a.a.a.b {
    final Context context;
    ImageView view;
    j.a.a.a.a.g.c_2 filter;
    Bitmap image;
    public int h;

    public GPUImage(Context context) {
        this.context = context;
    }

    public void setFilter(j.a.a.a.a.g.c_2 filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public enum ScaleType { CENTER_INSIDE }

    static int rotation(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            default: return 0;
        }
    }

    /** Decodes a picture in the background, then sets it and calls back with (original, thumbnail or null). */
    abstract class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        final GPUImage gpuImage;
        final Function2<Bitmap, Bitmap, Unit> callback;

        LoadImageTask(GPUImage gpuImage, Function2<Bitmap, Bitmap, Unit> callback) {
            this.gpuImage = gpuImage;
            this.callback = callback;
        }

        abstract Bitmap decode() throws IOException;

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                return decode();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                gpuImage.setImage(bitmap);
            }
            callback.invoke(bitmap, null);
        }
    }

    public class LoadImageUriTask extends LoadImageTask {
        final Uri uri;

        public LoadImageUriTask(GPUImage gpuImage, Uri uri, Function2<Bitmap, Bitmap, Unit> callback) {
            super(gpuImage, callback);
            this.uri = uri;
        }

        InputStream open() throws IOException {
            return context.getContentResolver().openInputStream(uri);
        }

        @Override
        Bitmap decode() throws IOException {
            try (InputStream stream = open()) {
                gpuImage.h = rotation(new ExifInterface(stream));
            }
            try (InputStream stream = open()) {
                return BitmapFactory.decodeStream(stream);
            }
        }
    }

    public class LoadImageFileTask extends LoadImageTask {
        final File file;

        public LoadImageFileTask(GPUImage gpuImage, File file, Function2<Bitmap, Bitmap, Unit> callback) {
            super(gpuImage, callback);
            this.file = file;
        }

        @Override
        Bitmap decode() throws IOException {
            gpuImage.h = rotation(new ExifInterface(file.getPath()));
            return BitmapFactory.decodeFile(file.getPath());
        }
    }
}
