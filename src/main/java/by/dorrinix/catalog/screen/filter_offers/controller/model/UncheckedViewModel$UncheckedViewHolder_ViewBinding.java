/*
 * Finds an unchecked filter row's text_name view, casts it to TextView and stores it in the
 * holder's name field. unbind nulls that field again.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds an unchecked filter row.
 */
public final class UncheckedViewModel$UncheckedViewHolder_ViewBinding implements Unbinder {
  public UncheckedViewModel.UncheckedViewHolder target;

  public UncheckedViewModel$UncheckedViewHolder_ViewBinding(UncheckedViewModel.UncheckedViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks text_name, so a missing view fails at bind time
    // rather than as a later null.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    UncheckedViewModel.UncheckedViewHolder target = this.target;
    // Unbinding twice throws, since the first unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
