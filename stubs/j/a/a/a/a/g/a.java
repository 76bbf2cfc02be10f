package j.a.a.a.a.g;

/** Stand-in for GPUImageBrightnessFilter under its short name. */
public class a extends c_2 {
    public final float brightness;

    public a(float brightness) {
        this.brightness = brightness;
    }
}
