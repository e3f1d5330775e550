/*
 * Connects the retry button in the review list's error footer to its holder. The constructor finds
 * the required button_retry view and installs a debouncing click listener that calls setUpRetry.
 * unbind detaches that listener and drops both references, and a second call throws
 * IllegalStateException.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ProductReviewsAdapter$FooterErrorViewHolder_ViewBinding implements Unbinder {

    public ProductReviewsAdapter.FooterErrorViewHolder target;

    /**
     * Kept so that unbind can remove the listener the constructor set.
     */
    public View retryButton;

    public ProductReviewsAdapter$FooterErrorViewHolder_ViewBinding(final ProductReviewsAdapter.FooterErrorViewHolder target, View view) {
        this.target = target;

        // The description string only appears in the error Butter Knife raises when the layout has
        // no button_retry.
        View view1 = Utils.findRequiredView(view, R.id.button_retry, "method 'setUpRetry'");
        retryButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUpRetry();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
