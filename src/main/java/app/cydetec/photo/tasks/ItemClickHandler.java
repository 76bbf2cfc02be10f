/*
 * Single-argument callback that forwards a chosen FilterItem to PhotoActivity.applyGlitchSelection
 * for its activity and returns k.j_2.a.
 */
package app.cydetec.photo.tasks;

import ar.lanlelin.cydetec.activities.PhotoActivity;

import ar.lanlelin.cydetec.models.FilterItem;

public final class ItemClickHandler extends k.n.c.j_2 implements k.n.b.l {

    public final PhotoActivity activity;

    public ItemClickHandler(final PhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object f(final Object fitem) {
        final FilterItem item = (FilterItem) fitem;
        // A null item never reaches the selection: after k.n.c.i_2.f, throw null raises a
        // NullPointerException.
        if (item == null) {
            k.n.c.i_2.f("item");
            throw null;
        }
        PhotoActivity.applyGlitchSelection(this.activity, item);
        return k.j_2.a;
    }
}
