/*
 * Extends the base checkout payment binding by wiring up the retry button. A click on it calls the
 * fragment's retry through a debouncing listener, which drops rapid repeat clicks. The constructor
 * runs the base bindings first. unbind refuses a second call, detaches the listener and nulls the
 * button, then lets the base clear its own views.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutPaymentFragment_ViewBinding;

public final class CheckoutPaymentFragment_ViewBinding extends BaseCheckoutPaymentFragment_ViewBinding {
  public CheckoutPaymentFragment fragment;

  public View retryButton;

  public CheckoutPaymentFragment_ViewBinding(final CheckoutPaymentFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.retry();
      }
    });
  }

  @Override
  public void unbind() {
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    retryButton.setOnClickListener(null);
    retryButton = null;

    super.unbind();
  }
}
