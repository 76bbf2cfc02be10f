package jp.co.cyberagent.android.gpuimage.filter;

/** Stand-in for GPUImage's GPUImageFilter: a shader program that this stand-in never runs. */
public class GPUImageFilter extends j.a.a.a.a.g.c_2 {
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    /**
     * Unlike GPUImage, whose constructor passes the pass-through shaders, this passes none.
     */
    public GPUImageFilter() {
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
