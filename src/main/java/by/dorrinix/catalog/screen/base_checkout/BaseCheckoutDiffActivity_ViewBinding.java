/*
 * Binds a BaseCheckoutDiffActivity's recycler and overlapping progress view from its layout, and
 * clears both fields again on unbind.
 */
package by.dorrinix.catalog.screen.base_checkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class BaseCheckoutDiffActivity_ViewBinding implements Unbinder {
    public BaseCheckoutDiffActivity target;

    public BaseCheckoutDiffActivity_ViewBinding(BaseCheckoutDiffActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(
                Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"),
                R.id.recycler,
                "field 'recyclerView'",
                RecyclerView.class);
        // Stored as a plain View, so no type check applies to it. findRequiredView still fails if
        // the id is missing from the layout.
        target.overlapProgress = Utils.findRequiredView(source, R.id.overlap_progress, "field 'overlapProgress'");
    }

    @Override
    public void unbind() {
        BaseCheckoutDiffActivity target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.overlapProgress = null;
    }
}
