package e.a.a;

/** Stand-in for the camera library's flash modes under their short names: e_2.e torch, b.e on, OFF off. */
public class c_2 {
    public static final c_2 OFF = new c_2();

    public static final class e_2 extends c_2 {
        public static final e_2 e = new e_2();
    }

    public static final class b extends c_2 {
        public static final b e = new b();
    }
}
