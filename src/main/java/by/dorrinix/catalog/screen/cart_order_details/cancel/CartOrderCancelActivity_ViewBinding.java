/*
 * Binds the cancel screen activity's toolbar, progress view and list from a source view, and wires
 * the retry button to setUpPositionsRetry. Method a reverses this by clearing the activity's
 * fields and the click listener, and it can run only once per binding.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CartOrderCancelActivity_ViewBinding implements Unbinder {
    public CartOrderCancelActivity target;
    public View retryButton;

    public CartOrderCancelActivity_ViewBinding(final CartOrderCancelActivity target, View source) {
        this.target = target;
        // findRequiredView fails if the id is absent, and castView fails if the view is not a
        // Toolbar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpPositionsRetry'");
        retryButton = view;
        // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a
        // quick double tap triggers one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setUpPositionsRetry();
            }
        });
    }

    @Override
    public void a() {
        CartOrderCancelActivity target = this.target;
        // target is set to null below, so a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.toolbarProgress = null;
        target.recyclerView = null;
        // Detaches the listener before dropping the reference, so the button no longer calls back
        // into the activity.
        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
