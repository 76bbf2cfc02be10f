package k.l.j.a;

/**
 * Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its short name: a(value, completion) is create,
 * f(result) is invokeSuspend.
 */
public abstract class h_2 implements k.l.d<Object> {
    public h_2(int arity, k.l.d<?> completion) {
    }

    public abstract k.l.d<k.j_2> a(Object value, k.l.d<?> completion);

    public abstract Object f(Object result);
}
