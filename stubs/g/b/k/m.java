package g.b.k;

import android.content.res.ColorStateList;

import com.yanzhenjie.album.util.AlbumUtils;

/** Holder of a short name that the code reaches through the imported g.b.k.m. */
public final class m {
    private m() {
    }

    /** Stand-in for com.yanzhenjie.album.util.AlbumUtils under its short name: hands on to it. */
    public static final class i_2 {
        private i_2() {
        }

        /** getColorStateList(normal, highlight) */
        public static ColorStateList P(int normal, int highlight) {
            return AlbumUtils.getColorStateList(normal, highlight);
        }
    }
}
