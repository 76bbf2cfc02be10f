/*
 * Click listener that calls the held no-argument function on every click, ignoring the clicked
 * view.
 */
package app.camera;

import android.view.View;

import k.n.b.a;

public final class FunctionClickListener implements View.OnClickListener {

    public final a action;

    public FunctionClickListener(a action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.a();
    }
}
