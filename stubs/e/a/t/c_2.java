package e.a.t;

/** Stand-in for the camera library's configuration update under its short name: a null slot changes nothing. */
public class c_2 {
    public final k.n.b.l flashMode;

    public c_2(k.n.b.l flashMode, k.n.b.l focusMode, Integer jpegQuality, Integer exposureCompensation,
               k.n.b.l frameProcessor, k.n.b.l previewFpsRange, k.n.b.l antiBandingMode, k.n.b.l sensorSensitivity,
               k.n.b.l previewResolution, k.n.b.l pictureResolution, int defaultsMask) {
        this.flashMode = flashMode;
    }
}
