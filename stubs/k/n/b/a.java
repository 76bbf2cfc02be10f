package k.n.b;

/** Stand-in for kotlin.jvm.functions.Function0 under its short name: a() is invoke(). */
public interface a<R> {
    R a();
}
