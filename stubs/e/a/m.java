package e.a;

/**
 * Stand-in for the camera library's Fotoapparat under its short name (a device; the library is not served):
 * c the camera device, e_4 the executor on which its operations run in order, f its logger.
 */
public class m {
    public final e.a.y.g_2 c = new e.a.y.g_2();
    public final e.a.s.a e_4 = new e.a.s.a();
    public final e.a.z.c_2 f = new e.a.z.c_2();

    public m(k.n.b.l lensPosition, e.a.t.a configuration) {
        e_4.a(new e.a.s.a.a_2(false, new j_2(this, lensPosition, configuration)));
    }

    public void start() {
        f.b();
        e_4.a(new e.a.s.a.a_2(false, c::open));
    }

    public void stop() {
        f.b();
        e_4.a(new e.a.s.a.a_2(false, c::close));
    }

    public void setZoom(float zoom) {
        f.b();
        e_4.a(new e.a.s.a.a_2(true, () -> c.zoom(zoom)));
    }
}
