package k.n.c;

/** Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its short name: only ever passed as null. */
public final class f_2 {
    private f_2() {
    }
}
