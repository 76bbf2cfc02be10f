/*
 * Two-argument callback for a flash switch. On each change it builds a settings update whose first
 * selector depends on the checked state, passes that update with the camera object into a task
 * given to the camera's executor, and logs the new state.
 */
package app.camera;

import android.util.Log;
import android.widget.CompoundButton;

import ar.lanlelin.cydetec.CameraActivity;

import i.a.a;

public final class FlashToggleListener extends k.n.c.j_2 implements k.n.b.p<CompoundButton, Boolean, k.j_2> {

    public final CameraActivity activity;

    public FlashToggleListener(CameraActivity cameraActivity) {
        super(2);
        this.activity = cameraActivity;
    }

    @Override
    public k.j_2 c(CompoundButton compoundButton, Boolean checked) {
        k.n.b.l lensChain;
        boolean booleanValue = checked.booleanValue();
        if (compoundButton != null) {
            e.a.m fotoapparat = CameraActivity.getFotoapparat(this.activity);
            // When on, three selectors are combined in order, the last being the same selector
            // used alone when off.
            if (booleanValue) {
                k.n.b.l[] selectors = new k.n.b.l[3];
                selectors[0] = new e.a.c0.h_2(e.a.a.c_2.e_2.e);
                selectors[1] = new e.a.c0.h_2(e.a.a.c_2.b.e);
                selectors[2] = a.q();
                lensChain = a.i(selectors);
            } else {
                lensChain = a.q();
            }
            // Only the first slot is set; the other nine are null and 1022 is passed as given.
            e.a.t.c_2 update = new e.a.t.c_2(lensChain, null, null, null, null, null, null, null, null, null, 1022);
            e.a.s.a executor = fotoapparat.e_4;
            e.a.l updateTask = new e.a.l(fotoapparat, update);
            executor.a(new e.a.s.a.a_2(true, updateTask));
            Log.i("CydeTec", "Flash is now " + (booleanValue ? "on" : "off"));
            return k.j_2.a;
        }
        k.n.c.i_2.f("<anonymous parameter 0>");
        throw null;
    }
}
