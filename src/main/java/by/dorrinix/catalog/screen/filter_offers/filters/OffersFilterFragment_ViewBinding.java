/*
 * Binds OffersFilterFragment's filtersRecycler to the R.id.recycler view under the given root,
 * checking that it is an androidx RecyclerView, and clears that field again on unbind, which may
 * run only once.
 */
package by.dorrinix.catalog.screen.filter_offers.filters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class OffersFilterFragment_ViewBinding implements Unbinder {
  public OffersFilterFragment target;

  public OffersFilterFragment_ViewBinding(OffersFilterFragment target, View source) {

    this.target = target;

    target.filtersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'filtersRecycler'"), R.id.recycler, "field 'filtersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OffersFilterFragment target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.filtersRecycler = null;
  }
}
