package j.a.a.a.a.g;

/** Stand-in for GPUImageFilter under its short name (a shader program that this stand-in never runs). */
public class c_2 {
    public c_2() {
    }

    public c_2(String vertexShader, String fragmentShader) {
    }
}
