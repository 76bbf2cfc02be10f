package j.a.a.a.a.g;

/** Stand-in for a one-value GPUImage adjustment filter (its strength) under its short name. */
public class f extends c_2 {
    public final float strength;

    public f(float strength) {
        this.strength = strength;
    }
}
