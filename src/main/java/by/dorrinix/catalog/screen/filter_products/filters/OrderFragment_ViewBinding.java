/*
 * Stores the R.id.recycler view, checked to be an androidx RecyclerView, in OrderFragment's
 * ordersRecycler, and nulls it again on the single allowed unbind.
 */
package by.dorrinix.catalog.screen.filter_products.filters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class OrderFragment_ViewBinding implements Unbinder {
  public OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {

    this.target = target;

    target.ordersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'ordersRecycler'"), R.id.recycler, "field 'ordersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.ordersRecycler = null;
  }
}
