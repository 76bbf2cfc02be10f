package ar.lanlelin.cydetec.filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * The glitch stage: moves the colour channel that filterType names ("r", "g" or "b"; doubled, that channel alone
 * and the others dark) by offset × scale across and (offsetX, offsetY), in texture units, through its `shift` uniform.
 */
class GlitchSettings(var filterType: String) : GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, fragmentShader(filterType)) {
    var offset = 0
    var scale = 0f
    var offsetX = 0f
    var offsetY = 0f

    companion object {
        fun fragmentShader(filterType: String): String {
            val channel = "rgb".indexOf(filterType[0])
            val base = if (filterType.length > 1) "vec4(0.0, 0.0, 0.0, color.a)" else "color"
            return """
                varying highp vec2 textureCoordinate;
                uniform sampler2D inputImageTexture;
                uniform highp vec2 shift;
                void main() {
                    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
                    lowp vec4 result = $base;
                    result[$channel] = texture2D(inputImageTexture, textureCoordinate + shift)[$channel];
                    gl_FragColor = result;
                }
            """.trimIndent()
        }
    }
}
