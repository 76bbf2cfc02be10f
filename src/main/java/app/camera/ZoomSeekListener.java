/*
 * Seek-bar listener that runs the held action on every progress change, user-made or not; the
 * action reads the progress itself, as ZoomAction does.
 */
package app.camera;

import android.widget.SeekBar;

import k.n.b.a;

public final class ZoomSeekListener extends SeekBarListenerAdapter {

    public final a action;

    public ZoomSeekListener(a action) {
        this.action = action;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null) {
            this.action.a();
        } else {
            k.n.c.i_2.f("seekBar");
            throw null;
        }
    }
}
