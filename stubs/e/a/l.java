package e.a;

/** Stand-in for the camera library's update-configuration operation under its short name. */
public final class l implements k.n.b.a<Object> {
    final m fotoapparat;
    final e.a.t.c_2 update;

    public l(m fotoapparat, e.a.t.c_2 update) {
        this.fotoapparat = fotoapparat;
        this.update = update;
    }

    @Override
    public Object a() {
        return fotoapparat.c.update(update);
    }
}
