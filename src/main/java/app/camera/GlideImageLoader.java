/*
 * Image loader for the album library. An album file is loaded through the path-based method, which
 * builds a Drawable request on the image view's context, sets a placeholder image and finishes
 * with the target view. A null argument to either method ends in a throw.
 */
package app.camera;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import ar.lanlelin.cydetec.R;

import java.io.File;

public final class GlideImageLoader implements h.g.a.f_2 {
    @Override
    public void a(ImageView imageView, com.yanzhenjie.album.AlbumFile albumFile) {
        if (imageView == null) {
            k.n.c.i_2.f("imageView");
            throw null;
        } else if (albumFile != null) {
            // The path is used as the url.
            k.n.c.i_2.b(albumFile.getPath(), "albumFile.path");
            b(imageView, albumFile.getPath());
        } else {
            k.n.c.i_2.f("albumFile");
            throw null;
        }
    }

    @Override
    public void b(ImageView imageView, String url) {
        if (imageView == null) {
            k.n.c.i_2.f("imageView");
            throw null;
        } else if (url != null) {
            h.c.a.i_2 manager = h.c.a.c_2.e(imageView.getContext());
            // From API 29 the path is handed on as its file Uri. Earlier versions pass the raw string.
            Object model = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.fromFile(new File(url)) : url;
            // The request is built directly from the manager's fields and the Drawable class, not
            // through a manager method.
            h.c.a.h_2 requestBuilder = new h.c.a.h_2(manager.a_4, manager, Drawable.class, manager.b);
            requestBuilder.J = model;
            requestBuilder.N = true;
            // The same placeholder drawable is passed to both f and j.
            h.c.a.h_2 placeholderBuilder = requestBuilder.f(R.drawable.placeholder);
            placeholderBuilder.j(R.drawable.placeholder).x(imageView);
        } else {
            k.n.c.i_2.f("url");
            throw null;
        }
    }
}
