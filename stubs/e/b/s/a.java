package e.b.s;

/** Stand-in for the Kotlin runtime's Result helpers under their short names: L is throwOnFailure, handed on. */
public final class a {
    private a() {
    }

    public static void L(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
