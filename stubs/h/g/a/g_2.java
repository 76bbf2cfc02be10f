package h.g.a;

import com.yanzhenjie.album.Filter;

/** Stand-in for com.yanzhenjie.album.Filter (of mime types) under its short name: a(x) is filter(x). */
public interface g_2 extends Filter<String> {
    boolean a(Object attributes);

    @Override
    default boolean filter(String attributes) {
        return a(attributes);
    }
}
