package h.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stand-in for com.bumptech.glide.RequestBuilder under its short name: J the model, N whether it is set,
 * f placeholder, j error, x into; hands on to it.
 */
public class h_2 extends RequestBuilder<Drawable> {
    public Object J;
    public boolean N;

    public h_2(Glide glide, i_2 manager, Class<Drawable> transcodeClass, Context context) {
        super(glide, manager.manager, transcodeClass, context);
    }

    public h_2 f(int placeholderId) {
        return (h_2) placeholder(placeholderId);
    }

    public h_2 j(int errorId) {
        return (h_2) error(errorId);
    }

    public ViewTarget<ImageView, Drawable> x(ImageView view) {
        return (N ? load(J) : this).into(view);
    }
}
