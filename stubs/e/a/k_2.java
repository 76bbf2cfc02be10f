package e.a;

/** Stand-in for the camera library's take-picture operation under its short name: gives the photo. */
public final class k_2 implements k.n.b.a<Object> {
    final e.a.y.g_2 device;

    public k_2(e.a.y.g_2 device) {
        this.device = device;
    }

    @Override
    public Object a() {
        return device.takePicture();
    }
}
