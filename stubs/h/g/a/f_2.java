package h.g.a;

import android.widget.ImageView;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/** Stand-in for com.yanzhenjie.album.AlbumLoader under its short name: a and b are its two load methods. */
public interface f_2 extends AlbumLoader {
    void a(ImageView imageView, AlbumFile albumFile);

    void b(ImageView imageView, String url);

    @Override
    default void load(ImageView imageView, AlbumFile albumFile) {
        a(imageView, albumFile);
    }

    @Override
    default void load(ImageView imageView, String url) {
        b(imageView, url);
    }
}
