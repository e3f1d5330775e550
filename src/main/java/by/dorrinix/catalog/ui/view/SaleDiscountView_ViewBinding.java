/*
 * A ButterKnife view binding that fills SaleDiscountView's discountSizeView from the discount_size
 * child and clears it on unbind.
 */
package by.dorrinix.catalog.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class SaleDiscountView_ViewBinding implements Unbinder {

  public SaleDiscountView target;

  public SaleDiscountView_ViewBinding(SaleDiscountView target, View view) {
    this.target = target;

    target.discountSizeView = Utils.b(Utils.findRequiredView(view, R.id.discount_size, "field 'discountSizeView'"), R.id.discount_size, "field 'discountSizeView'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleDiscountView target = this.target;
    // Unbinding twice throws, because a null target marks this binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountSizeView = null;
  }
}
