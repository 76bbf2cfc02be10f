package k.l.j.a;

/** Stand-in for kotlin.coroutines.jvm.internal.DebugMetadata under its short name. */
public @interface e_2 {
    String c();

    String f();

    int[] l();

    String m();
}
