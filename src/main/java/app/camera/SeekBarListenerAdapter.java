/*
 * Base seek-bar listener whose start and stop tracking callbacks do nothing but throw for a null
 * bar, leaving progress changes to subclasses.
 */
package app.camera;

import android.widget.SeekBar;

public abstract class SeekBarListenerAdapter implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            k.n.c.i_2.f("seekBar");
            throw null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            k.n.c.i_2.f("seekBar");
            throw null;
        }
    }
}
