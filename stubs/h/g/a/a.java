package h.g.a;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/** Stand-in for com.yanzhenjie.album.Action over the picked files under its short name: a(result) is onAction. */
public interface a extends Action<ArrayList<AlbumFile>> {
    void a(Object result);

    @Override
    default void onAction(ArrayList<AlbumFile> result) {
        a(result);
    }
}
