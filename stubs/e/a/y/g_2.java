/*
 * Answers every selector from fixed lists of lenses, flash and focus modes, picture sizes and
 * preview frame-rate ranges, where the library's device reads these from the camera's reported
 * capabilities; takePicture gives a bitmap filled with one colour and a fixed rotation of 90 for
 * the back lens and 270 for the front.
 */
package e.a.y;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the camera library's camera device under its short name (there is no camera here): a back lens with
 * zoom, flash and torch, and a front lens with neither. Its pictures are plain ones of the selected size.
 */
public class g_2 {
    static final List<e.a.r.b> LENSES = Arrays.asList(e.a.r.b.a.a, e.a.r.b.Front.INSTANCE);
    static final List<Size> PICTURE_SIZES = Arrays.asList(new Size(800, 450), new Size(640, 480));
    static final List<int[]> FPS_RANGES = Arrays.asList(new int[]{15, 30}, new int[]{30, 30});

    public e.a.r.b lens;
    public Object flash;
    public Object focusMode;
    public Size pictureSize;
    public int[] fpsRange;
    public float zoom;
    public boolean open;
    e.a.t.a configuration;

    boolean back() {
        return lens instanceof e.a.r.b.a;
    }

    public boolean canZoom() {
        return back();
    }

    public boolean hasTorch() {
        return flashModes().contains(e.a.a.c_2.e_2.e);
    }

    List<Object> flashModes() {
        return back() ? Arrays.asList(e.a.a.c_2.OFF, e.a.a.c_2.b.e, e.a.a.c_2.e_2.e)
                : Collections.singletonList(e.a.a.c_2.OFF);
    }

    List<Object> focusModes() {
        return back() ? Arrays.asList(e.a.a.d.AUTO, e.a.a.d.b.e) : Collections.singletonList(e.a.a.d.e_2.e);
    }

    static Object select(k.n.b.l selector, List<?> options, Object current) {
        if (selector == null) {
            return current;
        }
        Object selected = selector.f(options);
        if (selected == null) {
            throw new IllegalStateException("the camera offers none of " + options);
        }
        return selected;
    }

    public synchronized Object switchTo(k.n.b.l lensPosition, e.a.t.a configuration) {
        lens = (e.a.r.b) select(lensPosition, LENSES, null);
        this.configuration = configuration;
        flash = select(configuration.flashMode, flashModes(), null);
        focusMode = select(configuration.focusMode, focusModes(), null);
        pictureSize = (Size) select(configuration.pictureResolution, PICTURE_SIZES, PICTURE_SIZES.get(0));
        fpsRange = (int[]) select(configuration.previewFpsRange, FPS_RANGES, FPS_RANGES.get(0));
        zoom = 0f;
        return k.j_2.a;
    }

    public synchronized Object update(e.a.t.c_2 update) {
        flash = select(update.flashMode, flashModes(), flash);
        return k.j_2.a;
    }

    public synchronized Object open() {
        open = true;
        if (configuration.frameProcessor != null) {
            configuration.frameProcessor.f(new e.a.a0.a(pictureSize));
        }
        return k.j_2.a;
    }

    public synchronized Object close() {
        open = false;
        return k.j_2.a;
    }

    public synchronized Object zoom(float level) {
        if (canZoom()) {
            zoom = level;
        }
        return k.j_2.a;
    }

    public synchronized Object focus() {
        return k.j_2.a;
    }

    /** A plain picture of the selected size, turned as the lens is mounted. */
    public synchronized e.a.b.b takePicture() {
        if (!open) {
            throw new IllegalStateException("the camera is not started");
        }
        Bitmap picture = Bitmap.createBitmap(pictureSize.getWidth(), pictureSize.getHeight(), Bitmap.Config.ARGB_8888);
        picture.eraseColor(back() ? 0xFF2E7D32 : 0xFF1565C0);
        return new e.a.b.b(picture, back() ? 90 : 270);
    }
}
