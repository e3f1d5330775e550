/*
 * Binds the delivery screen's selector and scroll container into the fragment and wires the retry
 * button so that clicks call target.retry(). Each lookup is a required one, so a missing id fails
 * during construction instead of leaving a null field. a() undoes the binding by clearing both
 * fields and detaching the click listener, and the target is nulled first so a second call throws.
 */
package by.dorrinix.catalog.screen.checkout.delivery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView;
import by.dorrinix.catalog.ui.view.recyclerview.NestedScrollViewWithRecycler;

public final class CheckoutDeliveryFragment_ViewBinding implements Unbinder {
  public CheckoutDeliveryFragment target;

  /**
   * Kept only so that a() can remove the click listener, because the fragment has no field for
   * this button.
   */
  public View retryButton;

  public CheckoutDeliveryFragment_ViewBinding(final CheckoutDeliveryFragment target, View source) {
    this.target = target;

    target.selector = Utils.castView(Utils.findRequiredView(source, R.id.selector, "field 'selector'"), R.id.selector, "field 'selector'", CheckoutTypeSelectorView.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_content, "field 'scrollView'"), R.id.scroll_content, "field 'scrollView'", NestedScrollViewWithRecycler.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    retryButton = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a quick double
    // tap starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  public void a() {
    CheckoutDeliveryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.selector = null;
    target.scrollView = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
