/*
 * Binds FiltersFragment's filtersRecycler to R.id.recycler and clears it on unbind, which throws
 * if called a second time.
 */
package by.dorrinix.catalog.screen.filter_products.filters;

import android.view.View;

import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class FiltersFragment_ViewBinding implements Unbinder {
  public FiltersFragment target;

  public FiltersFragment_ViewBinding(FiltersFragment target, View source) {

    this.target = target;

    // The cast checks against the app's own RecyclerView class rather than androidx's, so the
    // layout must declare that custom view under R.id.recycler.
    target.filtersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'filtersRecycler'"), R.id.recycler, "field 'filtersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FiltersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.filtersRecycler = null;
  }
}
