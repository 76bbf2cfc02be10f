package k.l;

/** Stand-in for kotlin.coroutines.Continuation under its short name. */
public interface d<T> {
}
