package g.k;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper under its short name (the runtime is not served):
 * b and c getDataBinder, d getLayoutId, a collectDependencies. A mapper that knows no layout answers null and 0.
 */
public class b {
    public ViewDataBinding b(d component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding c(d component, View[] views, int layoutId) {
        return null;
    }

    public int d(String tag) {
        return 0;
    }

    public List<b> a() {
        return Collections.emptyList();
    }
}
