package e.a.t;

/**
 * Stand-in for the camera library's camera configuration under its short name: each slot is a selector over what
 * the camera offers; null and the default-argument mask leave the camera's own choice.
 */
public class a {
    public final k.n.b.l flashMode;
    public final k.n.b.l focusMode;
    public final k.n.b.l frameProcessor;
    public final k.n.b.l previewFpsRange;
    public final k.n.b.l pictureResolution;

    public a(k.n.b.l flashMode, k.n.b.l focusMode, Integer jpegQuality, Integer exposureCompensation,
             k.n.b.l frameProcessor, k.n.b.l previewFpsRange, k.n.b.l antiBandingMode, k.n.b.l sensorSensitivity,
             k.n.b.l previewResolution, k.n.b.l pictureResolution, int defaultsMask) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.frameProcessor = frameProcessor;
        this.previewFpsRange = previewFpsRange;
        this.pictureResolution = pictureResolution;
    }
}
