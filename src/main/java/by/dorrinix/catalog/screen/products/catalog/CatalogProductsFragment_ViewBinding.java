/*
 * Attaches CatalogProductsFragment to its inflated view. The recycler and both empty-state texts
 * are looked up by id and cast, failing at once if any is absent, and taps on the retry text call
 * setUpProductsRetry. unbind, allowed once, nulls those fields and detaches the listener, so the
 * binding no longer holds the views.
 */
package by.dorrinix.catalog.screen.products.catalog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView;

public final class CatalogProductsFragment_ViewBinding implements Unbinder {
  public CatalogProductsFragment target;

  public View buttonRetryView;

  public CatalogProductsFragment_ViewBinding(final CatalogProductsFragment target, View source) {
    this.target = target;

    View view;
    target.productsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'productsRecycler'"), R.id.recycler, "field 'productsRecycler'", ScrollRecyclerView.class);
    target.tvEmptyTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty_title, "field 'tvEmptyTitle'"), R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmpty'"), R.id.tv_empty_text, "field 'tvEmpty'", TextView.class);
    // tv_retry is bound only for its click; the description string names the method in the error
    // thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'setUpProductsRetry'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpProductsRetry();
      }
    });
  }

  @Override
  public void unbind() {
    CatalogProductsFragment target = this.target;
    // The target is read and then cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecycler = null;
    target.tvEmptyTitle = null;
    target.tvEmpty = null;

    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}
