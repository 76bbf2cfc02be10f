package k;

/** Stand-in for kotlin.NoWhenBranchMatchedException under its short name. */
public class c_2 extends kotlin.NoWhenBranchMatchedException {
}
