package j.a.a.a.a;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Stand-in for GPUImage under its short name. GPUImage is a renderer, and these machines have no OpenGL: this
 * stand-in applies no filter and hands every picture back unchanged.
 */
public class b {
    /** getBitmapWithFilterApplied: the picture, unchanged. */
    public Bitmap b(Bitmap bitmap, boolean recycle) {
        return bitmap;
    }

    /** getBitmapForMultipleFilters: one result a filter, in the filters' order. */
    public static void a(Bitmap bitmap, List<? extends j.a.a.a.a.g.c_2> filters, e_2 listener) {
        for (int i = 0; i < filters.size(); i++) {
            listener.a(bitmap);
        }
    }

    /** ResponseListener: a(bitmap) takes one result. */
    public interface e_2 {
        void a(Object result);
    }
}
