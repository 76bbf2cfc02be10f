package e.a.s;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Stand-in for the camera library's camera executor under its short name: a(operation) runs it after the ones before. */
public class a {
    final ExecutorService service = e.a.y.h_2.daemon();

    public Future<Object> a(a_2 operation) {
        return service.submit(() -> operation.function.a());
    }

    /** An operation: the function to run, and whether stopping the camera may cancel it. */
    public static final class a_2 {
        public final boolean cancellable;
        public final k.n.b.a<?> function;

        public a_2(boolean cancellable, k.n.b.a<?> function) {
            this.cancellable = cancellable;
            this.function = function;
        }
    }
}
