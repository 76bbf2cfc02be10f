package h.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for com.bumptech.glide.RequestManager under its short name: a_4 its Glide, b its context. */
public final class i_2 {
    public final Glide a_4;
    public final Context b;
    final RequestManager manager;

    i_2(Glide glide, RequestManager manager, Context context) {
        this.a_4 = glide;
        this.manager = manager;
        this.b = context;
    }
}
