package g.k.g.b;

/** Stand-in for the data-binding base adapters' generated mapper under its short name: it maps no layout. */
public class a extends g.k.b {
}
