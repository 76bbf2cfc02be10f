package i.a;

/** Stand-in for the image picker library's generated data-binding mapper under its short name: it maps no layout. */
public class b extends g.k.b {
}
