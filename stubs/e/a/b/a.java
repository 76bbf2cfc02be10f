package e.a.b;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutionException;

/** Stand-in for the camera library's result delivery under its short name: the result, or null when it failed, on the main thread. */
public class a implements Runnable {
    final d result;
    final k.n.b.l callback;

    public a(d result, k.n.b.l callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = result.future.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("Fotoapparat", "the result failed", e);
            value = null;
        }
        Object delivered = value;
        new Handler(Looper.getMainLooper()).post(() -> callback.f(delivered));
    }
}
