package e.a.a;

/** Stand-in for the camera library's focus modes under their short names: e_2.e fixed, b.e continuous, AUTO auto. */
public class d {
    public static final d AUTO = new d();

    public static final class e_2 extends d {
        public static final e_2 e = new e_2();
    }

    public static final class b extends d {
        public static final b e = new b();
    }
}
