/*
 * Finds the offers filter header's text view under R.id.text and stores it in the holder's name
 * field. unbind clears that field and drops the held target.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds an offers filter header.
 */
public final class HeaderViewModel$HeaderViewHolder_ViewBinding implements Unbinder {
  public HeaderViewModel.HeaderViewHolder target;

  public HeaderViewModel$HeaderViewHolder_ViewBinding(HeaderViewModel.HeaderViewHolder target, View source) {
    this.target = target;

    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'name'"), R.id.text, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewModel.HeaderViewHolder target = this.target;
    // Throws on a repeated unbind because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
