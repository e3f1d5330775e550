/*
 * Binds the toolbar and ordersRecycler of ProductReviewsOrderActivity from its layout and routes
 * clicks on R.id.button_accept to onButtonAcceptClicked. Unbind clears the fields and detaches
 * that listener, and it can run only once per binding.
 */
package by.dorrinix.catalog.screen.filter_product_reviews;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ProductReviewsOrderActivity_ViewBinding implements Unbinder {
    public ProductReviewsOrderActivity target;

    /**
     * The accept button has no field on the activity, so this reference is the only handle unbind
     * has for removing its listener.
     */
    public View acceptButton;

    public ProductReviewsOrderActivity_ViewBinding(final ProductReviewsOrderActivity target, View source) {

        this.target = target;

        target.toolbar = Utils
                .castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ordersRecycler = Utils
                .castView(Utils.findRequiredView(source, R.id.recycler, "field 'ordersRecycler'"), R.id.recycler, "field 'ordersRecycler'", RecyclerView.class);
        View view;
        // The description string names the method, so a missing button_accept view produces an
        // error that points at onButtonAcceptClicked.
        view = Utils.findRequiredView(source, R.id.button_accept, "method 'onButtonAcceptClicked'");
        acceptButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonAcceptClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductReviewsOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.ordersRecycler = null;

        acceptButton.setOnClickListener(null);
        acceptButton = null;
    }
}
