package k;

/** Stand-in for kotlin.Unit under its short name: the one value a function that returns nothing gives back. */
public final class j_2 {
    public static final j_2 a = new j_2();

    private j_2() {
    }
}
