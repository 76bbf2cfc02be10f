package h.g.a.r.a;

import android.content.Context;
import android.content.res.ColorStateList;

import com.yanzhenjie.album.api.widget.Widget;

/**
 * Stand-in for com.yanzhenjie.album.api.widget.Widget's builders under their short names: they collect the values
 * the code sets, and build() hands them to the library's own builders.
 */
public final class a {
    private a() {
    }

    /** The checked colour of a selector made by AlbumUtils.getColorStateList(normal, highlight). */
    static int highlight(ColorStateList selector) {
        return selector.getColorForState(new int[]{android.R.attr.state_checked}, selector.getDefaultColor());
    }

    /** Widget.Builder: a context, c status bar, d toolbar, e navigation bar colour, f title, g and h check selectors, i button style. */
    public static final class b {
        public final Context a;
        final int style;
        public Integer c;
        public Integer d;
        public Integer e;
        public String f;
        public ColorStateList g;
        public ColorStateList h;
        public c_2 i;

        public b(Context context, int style, k.n.c.f_2 marker) {
            this.a = context;
            this.style = style;
        }

        public Widget build() {
            Widget.Builder builder = style == Widget.STYLE_DARK ? Widget.newDarkBuilder(a) : Widget.newLightBuilder(a);
            if (c != null) builder.statusBarColor(c);
            if (d != null) builder.toolBarColor(d);
            if (e != null) builder.navigationBarColor(e);
            if (f != null) builder.title(f);
            if (g != null) builder.mediaItemCheckSelector(g.getDefaultColor(), highlight(g));
            if (h != null) builder.bucketItemCheckSelector(h.getDefaultColor(), highlight(h));
            if (i != null) builder.buttonStyle(i.build(a));
            return builder.build();
        }
    }

    /** Widget.ButtonStyle, made from its builder. */
    public static final class c_2 {
        final b builder;

        public c_2(b builder, k.n.c.f_2 marker) {
            this.builder = builder;
        }

        Widget.ButtonStyle build(Context context) {
            Widget.ButtonStyle.Builder style = builder.style == Widget.STYLE_DARK
                    ? Widget.ButtonStyle.newDarkBuilder(context) : Widget.ButtonStyle.newLightBuilder(context);
            if (builder.c != null) style.setButtonSelector(builder.c.getDefaultColor(), highlight(builder.c));
            return style.build();
        }

        /** Widget.ButtonStyle.Builder: c the button selector. */
        public static final class b {
            final int style;
            public ColorStateList c;

            public b(Context context, int style, k.n.c.f_2 marker) {
                this.style = style;
            }
        }
    }
}
