/*
 * Binds FilterFacetFragment's filtersRecycler to R.id.recycler and forwards clicks on
 * R.id.button_retry to onRetryClick; unbind clears both once.
 */
package by.dorrinix.catalog.screen.filter_products.facet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class FilterFacetFragment_ViewBinding implements Unbinder {
  public FilterFacetFragment target;

  /**
   * Held only so unbind can remove the click listener, since the fragment keeps no field for the
   * retry button.
   */
  public View retryButton;

  public FilterFacetFragment_ViewBinding(final FilterFacetFragment target, View source) {

    this.target = target;

    target.filtersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'filtersRecycler'"), R.id.recycler, "field 'filtersRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
    retryButton = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterFacetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.filtersRecycler = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
