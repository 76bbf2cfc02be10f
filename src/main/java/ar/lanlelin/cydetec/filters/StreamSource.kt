package ar.lanlelin.cydetec.filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.io.DataInputStream
import java.io.InputStream

/**
 * Tone curves read from a Photoshop .acv curve file: a version, a curve count, then for each curve its point count
 * and (output, input) pairs, all 16-bit. The first curve applies to every channel, the next three to red, green and
 * blue; each becomes a table of the 256 levels, straight between its points. A missing curve leaves levels as they
 * are. The stream is closed after reading unless keepOpen.
 */
class StreamSource(stream: InputStream, keepOpen: Boolean) : GPUImageFilter() {
    val rgb: IntArray
    val red: IntArray
    val green: IntArray
    val blue: IntArray

    init {
        val input = DataInputStream(stream)
        input.readShort()
        val count = input.readShort().toInt()
        val tables = List(4) { curve ->
            if (curve < count) {
                table(List(input.readShort().toInt()) {
                    val output = input.readShort().toInt()
                    input.readShort().toInt() to output
                }.sortedBy { it.first })
            } else {
                IntArray(256) { it }
            }
        }
        rgb = tables[0]
        red = tables[1]
        green = tables[2]
        blue = tables[3]
        if (!keepOpen) {
            stream.close()
        }
    }

    private fun table(points: List<Pair<Int, Int>>) = IntArray(256) { level ->
        val after = points.indexOfFirst { it.first >= level }
        val value = when {
            after < 0 -> points.last().second
            after == 0 -> points.first().second
            else -> {
                val (x0, y0) = points[after - 1]
                val (x1, y1) = points[after]
                y0 + (y1 - y0) * (level - x0) / (x1 - x0)
            }
        }
        value.coerceIn(0, 255)
    }
}
