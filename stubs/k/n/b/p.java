package k.n.b;

/** Stand-in for kotlin.jvm.functions.Function2 under its short name: c(x, y) is invoke(x, y). */
public interface p<P1, P2, R> {
    R c(P1 p1, P2 p2);
}
