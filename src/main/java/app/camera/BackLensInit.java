/*
 * Singleton one-argument callback placed in the back-lens configuration; it returns k.j_2.a for
 * any non-null argument and throws on null.
 */
package app.camera;

import e.a.a0.a;

public final class BackLensInit extends k.n.c.j_2 implements k.n.b.l<a, k.j_2> {
    public static final BackLensInit INSTANCE = new BackLensInit();

    @Override
    public k.j_2 f(a it) {
        if (it != null) {
            return k.j_2.a;
        }
        k.n.c.i_2.f("it");
        throw null;
    }

    public BackLensInit() {
        super(1);
    }
}
