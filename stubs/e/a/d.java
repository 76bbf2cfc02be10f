package e.a;

/** Stand-in for the camera library's focus operation under its short name. */
public final class d implements k.n.b.a<Object> {
    final e.a.y.g_2 device;

    public d(e.a.y.g_2 device) {
        this.device = device;
    }

    @Override
    public Object a() {
        return device.focus();
    }
}
