package f.a;

/** Stand-in for kotlinx.coroutines.CoroutineScope under its short name. */
public interface a0 extends kotlinx.coroutines.CoroutineScope {
}
