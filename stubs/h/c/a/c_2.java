package h.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Stand-in for com.bumptech.glide.Glide under its short name: e(context) is with(context), handed on. */
public final class c_2 {
    private c_2() {
    }

    public static i_2 e(Context context) {
        return new i_2(Glide.get(context), Glide.with(context), context);
    }
}
