package k.n.c;

/** Stand-in for kotlin.jvm.internal.Lambda under its short name: hands on to it. */
public abstract class j_2 extends kotlin.jvm.internal.Lambda {
    public j_2(int arity) {
        super(arity);
    }
}
