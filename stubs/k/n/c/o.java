package k.n.c;

/** Stand-in for kotlin.jvm.internal.Ref.IntRef under its short name: e is its element. */
public final class o {
    public int e;
}
