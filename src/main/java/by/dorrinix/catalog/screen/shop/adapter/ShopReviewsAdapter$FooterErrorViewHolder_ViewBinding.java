/*
 * Wires the reviews list's error footer: the constructor finds button_retry in the footer view and
 * sends its clicks to setUpRetry on the holder, and unbind detaches that listener.
 */
package by.dorrinix.catalog.screen.shop.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ShopReviewsAdapter$FooterErrorViewHolder_ViewBinding implements Unbinder {
  public ShopReviewsAdapter.FooterErrorViewHolder target;

  public View retryButton;

  public ShopReviewsAdapter$FooterErrorViewHolder_ViewBinding(final ShopReviewsAdapter.FooterErrorViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpRetry'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ShopReviewsAdapter.FooterErrorViewHolder target = this.target;
    // A second unbind throws because the first one cleared target. No view fields are set on this
    // holder, so only the button listener needs undoing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
