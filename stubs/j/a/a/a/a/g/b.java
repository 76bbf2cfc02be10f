package j.a.a.a.a.g;

/** Stand-in for GPUImageContrastFilter under its short name. */
public class b extends c_2 {
    public final float contrast;

    public b(float contrast) {
        this.contrast = contrast;
    }
}
