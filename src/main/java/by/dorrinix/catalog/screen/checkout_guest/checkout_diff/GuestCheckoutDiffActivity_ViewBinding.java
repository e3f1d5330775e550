/*
 * Extends the base diff-activity binding, which binds its own views in the super constructor. It
 * adds a debounced button_retry click that calls retryClick on GuestCheckoutDiffActivity. unbind
 * first clears this class's target and listener, and only then calls super.unbind, so the base
 * bindings are released last.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffActivity_ViewBinding;

public final class GuestCheckoutDiffActivity_ViewBinding extends BaseCheckoutDiffActivity_ViewBinding {
    public GuestCheckoutDiffActivity target;

    public View retryButton;

    public GuestCheckoutDiffActivity_ViewBinding(final GuestCheckoutDiffActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryClick'");
        retryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retryClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
        super.unbind();
    }
}
