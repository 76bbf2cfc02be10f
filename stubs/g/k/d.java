package g.k;

/** Stand-in for the data-binding runtime's DataBindingComponent under its short name. */
public interface d {
}
