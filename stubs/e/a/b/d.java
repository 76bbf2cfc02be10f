package e.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Stand-in for the camera library's pending result under its short name: c its executor; b(transformer) gives the
 * pending result of the transformer applied to this one.
 */
public class d {
    final Future<?> future;
    final e.a.z.c_2 logger;
    public final ExecutorService c;

    public d(Future<?> future, e.a.z.c_2 logger, ExecutorService executor) {
        this.future = future;
        this.logger = logger;
        this.c = executor;
    }

    public d b(k.n.b.l transformer) {
        logger.b();
        return new d(c.submit(() -> transformer.f(future.get())), logger, c);
    }
}
