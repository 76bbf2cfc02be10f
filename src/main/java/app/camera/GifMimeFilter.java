/*
 * Singleton filter that tests a MIME type value against "image/gif".
 */
package app.camera;

public final class GifMimeFilter<T> implements h.g.a.g_2 {
    public static final GifMimeFilter INSTANCE = new GifMimeFilter<>();

    @Override
    public boolean a(Object mimeType) {
        return k.n.c.i_2.a(mimeType, "image/gif");
    }
}
