/*
 * Pairs a lens selector function with a camera configuration object, offered as two singleton
 * modes, FrontLens and BackLens. ToggleLensAction compares the current mode against these two
 * instances, swaps to the other one, and hands both fields of the new mode to the camera.
 */
package app.camera;

public abstract class CameraMode {

    public final k.n.b.l<Iterable<? extends e.a.r.b>, e.a.r.b> lensPosition;

    public final e.a.t.a cameraConfiguration;

    /**
     * The third parameter is neither stored nor read.
     */
    public CameraMode(k.n.b.l lensPosition, e.a.t.a cameraConfiguration, k.n.c.f_2 marker) {
        this.lensPosition = lensPosition;
        this.cameraConfiguration = cameraConfiguration;
    }

    /**
     * Front lens configuration of the camera.
     */
    public static final class FrontLens extends CameraMode {
        public static final CameraMode.FrontLens INSTANCE = new CameraMode.FrontLens();

        public FrontLens() {
            // Front differs from back in its lens selector, in the first setting selector built
            // from a different constant, in leaving the fifth slot null where back passes
            // BackLensInit, and in the trailing int 476 against 460.
            super(i.a.a.j(), new e.a.t.a(
                    i.a.a.q(),
                    i.a.a.i(new e.a.c0.h_2(e.a.a.d.e_2.e),
                            i.a.a.c()),
                    null, null, null,
                    i.a.a.m(),
                    null,
                    null,
                    null,
                    i.a.a.i(i.a.a.D(e.a.c0.e_2.f, 0.0, 2),
                            i.a.a.v(e.a.c0.e_2.f, 0.0, 2)),
                    476),
                    null);
        }
    }

    /**
     * Back lens configuration of the camera.
     */
    public static final class BackLens extends CameraMode {

        public static final CameraMode.BackLens INSTANCE = new CameraMode.BackLens();

        public BackLens() {
            super(new e.a.c0.h_2(e.a.r.b.a.a),
                    new e.a.t.a(
                            i.a.a.q(),
                            i.a.a.i(new e.a.c0.h_2(e.a.a.d.b.e),
                                    i.a.a.c()),
                            null, null,
                            BackLensInit.INSTANCE,
                            i.a.a.m(),
                            null,
                            null,
                            null,
                            i.a.a.i(i.a.a.D(e.a.c0.e_2.f, 0.0, 2),
                                    i.a.a.v(e.a.c0.e_2.f, 0.0, 2)),
                            460),
                    null);
        }

    }
}
