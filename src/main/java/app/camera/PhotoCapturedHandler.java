/*
 * Callback for a captured photo. For a photo it logs the bitmap's byte count and shows that bitmap
 * in the result image view, rotated by the negative of the photo's b value. For null it logs an
 * error, and both paths return k.j_2.a.
 */
package app.camera;

import android.util.Log;
import android.widget.ImageView;

import ar.lanlelin.cydetec.R;

public final class PhotoCapturedHandler extends k.n.c.j_2 implements k.n.b.l<e.a.b.b, k.j_2> {

    public final CapturePhotoAction action;

    public PhotoCapturedHandler(CapturePhotoAction capturePhotoAction) {
        super(1);
        this.action = capturePhotoAction;
    }

    @Override
    public k.j_2 f(e.a.b.b photo) {
        if (photo != null) {
            Log.i("CydeTec", "New photo captured. Bitmap length: " + photo.a_4.getByteCount());
            ImageView imageView = (ImageView) this.action.activity.findViewById(R.id.result);
            imageView.setImageBitmap(photo.a_4);
            k.n.c.i_2.b(imageView, "imageView");
            imageView.setRotation(-photo.b);
        } else {
            Log.e("CydeTec", "Couldn't capture photo.");
        }
        return k.j_2.a;
    }
}
