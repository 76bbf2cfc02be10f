package e.a;

/** Stand-in for the camera library's switch-lens operation under its short name. */
public final class j_2 implements k.n.b.a<Object> {
    final m fotoapparat;
    final k.n.b.l lensPosition;
    final e.a.t.a configuration;

    public j_2(m fotoapparat, k.n.b.l lensPosition, e.a.t.a configuration) {
        this.fotoapparat = fotoapparat;
        this.lensPosition = lensPosition;
        this.configuration = configuration;
    }

    @Override
    public Object a() {
        return fotoapparat.c.switchTo(lensPosition, configuration);
    }
}
