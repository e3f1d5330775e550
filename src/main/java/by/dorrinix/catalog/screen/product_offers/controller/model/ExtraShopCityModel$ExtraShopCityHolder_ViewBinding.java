/*
 * Sets the holder's text field to the row's R.id.text TextView when constructed with the inflated
 * row, and nulls that field on unbind. findRequiredView throws when the id is missing, and
 * castView throws when the view has another type.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds the row that names another city with shop offers.
 */
public final class ExtraShopCityModel$ExtraShopCityHolder_ViewBinding implements Unbinder {
  public ExtraShopCityModel.ExtraShopCityHolder target;

  public ExtraShopCityModel$ExtraShopCityHolder_ViewBinding(ExtraShopCityModel.ExtraShopCityHolder target, View source) {
    this.target = target;

    target.text = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtraShopCityModel.ExtraShopCityHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
