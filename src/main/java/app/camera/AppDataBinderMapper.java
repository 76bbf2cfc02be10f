/*
 * Binding mapper with no bindings of its own: as created, both lookup tables are empty, so the two
 * bind methods only check for an untagged root view and then return null, the tag lookup gives 0,
 * and the mapper list hands on two other mappers.
 */
package app.camera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends g.k.b {

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
    }

    /**
     * Keyed by layout id; SparseIntArray.get yields 0 for an absent key, so while this table is
     * empty the tag checks below never fire.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding b(g.k.d component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding c(g.k.d component, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int d(String tag) {
        Integer num;
        // A null tag and an unknown tag both give 0.
        if (tag == null || (num = LayoutIdLookup.LAYOUT_IDS.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public List<g.k.b> a() {
        ArrayList<g.k.b> arrayList = new ArrayList<>(2);
        arrayList.add(new g.k.g.b.a());
        arrayList.add(new i.a.b());
        return arrayList;
    }
}
