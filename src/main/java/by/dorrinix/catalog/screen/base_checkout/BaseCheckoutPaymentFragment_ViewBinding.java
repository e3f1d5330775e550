/*
 * Binds the required CheckoutTypeSelectorView with id selector into a BaseCheckoutPaymentFragment
 * and clears it again on unbind.
 */
package by.dorrinix.catalog.screen.base_checkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView;

public class BaseCheckoutPaymentFragment_ViewBinding implements Unbinder {
    public BaseCheckoutPaymentFragment target;

    public BaseCheckoutPaymentFragment_ViewBinding(BaseCheckoutPaymentFragment target, View source) {
        this.target = target;

        // castView fails if the view with that id is not a CheckoutTypeSelectorView, naming the
        // field in its message.
        target.selector = Utils.castView(Utils.findRequiredView(source, R.id.selector, "field 'selector'"), R.id.selector, "field 'selector'", CheckoutTypeSelectorView.class);
    }

    @Override
    public void unbind() {
        BaseCheckoutPaymentFragment target = this.target;
        // A second unbind throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selector = null;
    }
}
