/*
 * Adapts a two-argument function to a checked-change listener, passing the button and the boxed
 * checked state.
 */
package app.camera;

import android.widget.CompoundButton;

public final class FunctionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final k.n.b.p listener;

    public FunctionCheckedListener(k.n.b.p listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object result = this.listener.c(compoundButton, Boolean.valueOf(isChecked));
        // The returned value goes only to this call and is otherwise unused.
        k.n.c.i_2.b(result, "invoke(...)");
    }
}
