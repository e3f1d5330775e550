/*
 * Looks up filter_button in the row's source view, casts it to TextView and stores it in the
 * holder's filterButton; unbind later drops both the holder reference and that field.
 */
package by.dorrinix.catalog.screen.super_price.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds the super-price filter button row.
 */
public final class LanriLiaFilterModel$LanriLiaFilterHolder_ViewBinding implements Unbinder {
  public LanriLiaFilterModel.LanriLiaFilterHolder target;

  public LanriLiaFilterModel$LanriLiaFilterHolder_ViewBinding(LanriLiaFilterModel.LanriLiaFilterHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, and castView throws when
    // the view is not a TextView; the description string names the field in either error.
    target.filterButton = Utils.castView(Utils.findRequiredView(source, R.id.filter_button, "field 'filterButton'"), R.id.filter_button, "field 'filterButton'", TextView.class);
  }

  @Override
  public void unbind() {
    LanriLiaFilterModel.LanriLiaFilterHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterButton = null;
  }
}
