/*
 * Binds CheckoutDiffActivity by first letting BaseCheckoutDiffActivity_ViewBinding bind the shared
 * checkout views, then attaching a debounced click on the retry button that calls retryClick.
 * unbind releases this class's listener before delegating to the parent's unbind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffActivity_ViewBinding;

public final class CheckoutDiffActivity_ViewBinding extends BaseCheckoutDiffActivity_ViewBinding {
  public CheckoutDiffActivity target;

  public View retryButton;

  public CheckoutDiffActivity_ViewBinding(final CheckoutDiffActivity target, View source) {
    // The parent binding runs first and throws if any of its required views is missing, before the
    // retry lookup happens.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryClick'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutDiffActivity target = this.target;
    // This subclass keeps its own target field, so a repeated unbind throws here before the
    // parent's clearing runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    retryButton.setOnClickListener(null);
    retryButton = null;

    super.unbind();
  }
}
