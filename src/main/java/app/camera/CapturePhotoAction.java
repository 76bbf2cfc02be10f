/*
 * No-argument capture action. It passes two wrapped tasks built around the same device field to
 * the camera object's executor. It wraps the Future returned for the second task with the logger
 * and a shared executor service, chains a step aimed at photos/photo.jpg under the activity's
 * external files directory, then chains a step built with 0.25f. The last result runs on its own
 * executor with PhotoCapturedHandler as the callback.
 */
package app.camera;

import ar.lanlelin.cydetec.CameraActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import k.n.b.a;

public final class CapturePhotoAction extends k.n.c.j_2 implements a<k.j_2> {

    public final CameraActivity activity;

    public CapturePhotoAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }

    @Override
    public k.j_2 a() {
        e.a.m fotoapparat = CameraActivity.getFotoapparat(this.activity);
        fotoapparat.f.b();
        fotoapparat.f.b();
        e.a.s.a executor = fotoapparat.e_4;
        e.a.y.g_2 device = fotoapparat.c;
        e.a.d deviceTask = new e.a.d(device);
        executor.a(new e.a.s.a.a_2(true, deviceTask));
        if (fotoapparat.f != null) {
            k.n.c.i_2.b(e.a.y.h_2.b, "pendingResultExecutor");
            fotoapparat.f.b();
            Future future = fotoapparat.e_4.a(new e.a.s.a.a_2(true, new e.a.k_2(fotoapparat.c)));
            e.a.z.c_2 logger = fotoapparat.f;
            if (logger != null) {
                ExecutorService executorService = e.a.y.h_2.b;
                k.n.c.i_2.b(executorService, "pendingResultExecutor");
                e.a.b.d photoResult = new e.a.b.d(future, logger, executorService);
                File externalFilesDir = this.activity.getExternalFilesDir("photos");
                File file = new File(externalFilesDir, "photo.jpg");
                // The value this call returns is dropped; the next step is chained on photoResult
                // again, not on what this returns.
                photoResult.b(new e.a.b.g.c_2(file, e.a.x.b.a));
                e.a.b.d scaledResult = photoResult.b(new e.a.b.g.a(new e.a.b.g.b(0.25f)));
                scaledResult.c.execute(new e.a.b.a(scaledResult, new PhotoCapturedHandler(this)));
                return k.j_2.a;
            }
            k.n.c.i_2.f("logger");
            throw null;
        }
        k.n.c.i_2.f("logger");
        throw null;
    }
}
