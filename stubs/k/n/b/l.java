package k.n.b;

/** Stand-in for kotlin.jvm.functions.Function1 under its short name: f(x) is invoke(x). */
public interface l<P, R> {
    R f(P p);
}
