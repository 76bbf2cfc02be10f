package e.a.r;

/** Stand-in for the camera library's lens positions under their short names: a.a is the back lens. */
public class b {
    public static final class a extends b {
        public static final a a = new a();
    }

    public static final class Front extends b {
        public static final Front INSTANCE = new Front();
    }
}
