/*
 * Wires a fragment to its layout: the constructor stores the recycler on the target and sends
 * debounced retry-button clicks to onButtonRetryClick, and unbind undoes both exactly once.
 */
package by.dorrinix.catalog.screen.products.second_offers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public final class CatalogSelviVexFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a second unbind call is detected and rejected.
   */
  public CatalogSelviVexFragment target;

  public View buttonRetry;

  public CatalogSelviVexFragment_ViewBinding(final CatalogSelviVexFragment target,
      View source) {
    this.target = target;

    View view;
    target.catalogSelviVex = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'catalogSelviVex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    buttonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    CatalogSelviVexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catalogSelviVex = null;

    // Detaching the listener drops the anonymous class's hold on the target.
    buttonRetry.setOnClickListener(null);
    buttonRetry = null;
  }
}
