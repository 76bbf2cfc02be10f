/*
 * Switches the activity between front and back camera modes. It flips cameraConfig between the two
 * singletons, then passes the new lens selector and configuration with the camera object into a
 * task given to the executor. After that it rechecks capabilities, unchecks the torch switch and
 * logs the new position.
 */
package app.camera;

import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;

import ar.lanlelin.cydetec.CameraActivity;
import ar.lanlelin.cydetec.R;

import k.n.b.a;

public final class ToggleLensAction extends k.n.c.j_2 implements a<k.j_2> {

    public final CameraActivity activity;

    public ToggleLensAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }

    @Override
    public k.j_2 a() {
        CameraMode nextMode;
        CameraActivity cameraActivity = this.activity;
        CameraMode currentMode = cameraActivity.cameraConfig;
        // Any other mode ends in the throw, so cameraConfig must already hold one of the two
        // singletons.
        if (k.n.c.i_2.a(currentMode, CameraMode.FrontLens.INSTANCE)) {
            nextMode = CameraMode.BackLens.INSTANCE;
        } else if (k.n.c.i_2.a(currentMode, CameraMode.BackLens.INSTANCE)) {
            nextMode = CameraMode.FrontLens.INSTANCE;
        } else {
            throw new k.c_2();
        }
        // The field is updated first, so the fields read below come from the new mode.
        cameraActivity.cameraConfig = nextMode;
        e.a.m fotoapparat = CameraActivity.getFotoapparat(this.activity);
        k.n.b.l lensPosition = this.activity.cameraConfig.lensPosition;
        e.a.t.a cameraConfiguration = this.activity.cameraConfig.cameraConfiguration;
        if (lensPosition == null) {
            k.n.c.i_2.f("lensPosition");
            throw null;
        } else if (cameraConfiguration != null) {
            fotoapparat.f.b();
            fotoapparat.e_4.a(new e.a.s.a.a_2(true, new e.a.j_2(fotoapparat, lensPosition, cameraConfiguration)));
            this.activity.checkCapabilities();
            SwitchCompat switchCompat = (SwitchCompat) this.activity.getCachedView(R.id.torchSwitch);
            k.n.c.i_2.b(switchCompat, "torchSwitch");
            // The torch switch is reset to off after every lens change.
            switchCompat.setChecked(false);
            Log.i("CydeTec", "New camera position: "
                    + (this.activity.cameraConfig instanceof CameraMode.BackLens ? "back" : "front"));
            return k.j_2.a;
        } else {
            k.n.c.i_2.f("cameraConfiguration");
            throw null;
        }
    }
}
