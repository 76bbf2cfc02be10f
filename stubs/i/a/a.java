package i.a;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera library's selectors under their short names. */
public final class a {
    private a() {
    }

    /** front: the front lens. */
    public static k.n.b.l j() {
        return new e.a.c0.h_2(e.a.r.b.Front.INSTANCE);
    }

    /** off: flash off. */
    public static k.n.b.l q() {
        return new e.a.c0.h_2(e.a.a.c_2.OFF);
    }

    /** autoFocus */
    public static k.n.b.l c() {
        return new e.a.c0.h_2(e.a.a.d.AUTO);
    }

    /** firstAvailable: the first selector that finds something. */
    public static k.n.b.l i(k.n.b.l... selectors) {
        return options -> {
            for (k.n.b.l selector : selectors) {
                Object selected = selector.f(options);
                if (selected != null) {
                    return selected;
                }
            }
            return null;
        };
    }

    /** highestFps: the range with the highest maximum, then the highest minimum. */
    public static k.n.b.l m() {
        return (k.n.b.l<Iterable<int[]>, int[]>) ranges -> {
            int[] highest = null;
            for (int[] range : ranges) {
                if (highest == null || range[1] > highest[1] || range[1] == highest[1] && range[0] > highest[0]) {
                    highest = range;
                }
            }
            return highest;
        };
    }

    /** wideRatio: the selector among the 16:9 sizes. */
    public static k.n.b.l D(k.n.b.l selector, double tolerance, int defaultsMask) {
        return ratio(16.0 / 9.0, selector, tolerance);
    }

    /** standardRatio: the selector among the 4:3 sizes. */
    public static k.n.b.l v(k.n.b.l selector, double tolerance, int defaultsMask) {
        return ratio(4.0 / 3.0, selector, tolerance);
    }

    static k.n.b.l ratio(double ratio, k.n.b.l selector, double tolerance) {
        return (k.n.b.l<Iterable<Size>, Object>) sizes -> {
            List<Size> matching = new ArrayList<>();
            for (Size size : sizes) {
                if (Math.abs((double) size.getWidth() / size.getHeight() - ratio) <= ratio * tolerance + 1e-3) {
                    matching.add(size);
                }
            }
            return matching.isEmpty() ? null : selector.f(matching);
        };
    }
}
