package e.a.c0;

/** Stand-in for the camera library's single(value) selector under its short name: the value, where it is offered. */
public final class h_2 implements k.n.b.l<Iterable<?>, Object> {
    final Object value;

    public h_2(Object value) {
        this.value = value;
    }

    @Override
    public Object f(Iterable<?> options) {
        for (Object option : options) {
            if (option.equals(value)) {
                return value;
            }
        }
        return null;
    }
}
