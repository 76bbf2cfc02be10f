package h.g.a;

/** Stand-in for the album library's R.color under its short name. */
public final class i_2 extends com.yanzhenjie.album.R.color {
}
