/*
 * Binds the offers fragment's views. The constructor finds the recycler, the action button and the
 * retry button in the given root view and stores the first two on the fragment. It also wires
 * clicks on the two buttons to the fragment's setUpOffersFilter and retry methods. unbind undoes
 * all of this and may run only once.
 */
package by.dorrinix.catalog.screen.product_offers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView;
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton;

public final class ProductOffersFragment_ViewBinding implements Unbinder {
  public ProductOffersFragment target;

  public View buttonActionView;

  public View retryButtonView;

  public ProductOffersFragment_ViewBinding(final ProductOffersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView fails if the view is not a ScrollRecyclerView.
    target.offersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'offersRecycler'"), R.id.recycler, "field 'offersRecycler'", ScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_action, "field 'buttonAction' and method 'setUpOffersFilter'");
    target.buttonAction = Utils.castView(view, R.id.button_action, "field 'buttonAction'", OnlinerExtendedFabButton.class);
    // Keeping the raw view here lets unbind clear its listener after the fragment's own field has
    // been nulled.
    buttonActionView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // opens the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpOffersFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    // The retry button is never stored on the fragment, so this field is the only reference unbind
    // can use to detach its listener.
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    ProductOffersFragment target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.offersRecycler = null;
    target.buttonAction = null;

    buttonActionView.setOnClickListener(null);
    buttonActionView = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
