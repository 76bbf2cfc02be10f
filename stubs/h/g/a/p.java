package h.g.a;

/** Stand-in for the album library's R.string under its short name. */
public final class p extends com.yanzhenjie.album.R.string {
}
