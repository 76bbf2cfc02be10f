package e.a.y;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the camera library's executors under their short names: b runs the pending results' work. */
public final class h_2 {
    public static final ExecutorService b = daemon();

    private h_2() {
    }

    /** One background thread that does not keep the process alive. */
    public static ExecutorService daemon() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "camera");
            thread.setDaemon(true);
            return thread;
        });
    }
}
