/*
 * No-argument action that reads the zoom seek bar's current progress from the activity's cached
 * views and passes it to setZoomLevel.
 */
package app.camera;

import android.widget.SeekBar;

import ar.lanlelin.cydetec.CameraActivity;
import ar.lanlelin.cydetec.R;

import k.n.b.a;

public final class ZoomAction extends k.n.c.j_2 implements a<k.j_2> {

    public final CameraActivity activity;

    public ZoomAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }

    @Override
    public k.j_2 a() {
        SeekBar seekBar = (SeekBar) this.activity.getCachedView(R.id.zoomSeekBar);
        k.n.c.i_2.b(seekBar, "zoomSeekBar");
        // The raw progress is passed without scaling.
        this.activity.setZoomLevel(seekBar.getProgress());
        return k.j_2.a;
    }
}
