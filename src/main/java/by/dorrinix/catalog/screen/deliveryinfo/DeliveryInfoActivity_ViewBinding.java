/*
 * Looks up the required toolbar view under the given source view, casts it to Toolbar and stores
 * it on the activity; unbind() later nulls that field and the stored target.
 */
package by.dorrinix.catalog.screen.deliveryinfo;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class DeliveryInfoActivity_ViewBinding implements Unbinder {
  public DeliveryInfoActivity target;

  public DeliveryInfoActivity_ViewBinding(DeliveryInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DeliveryInfoActivity target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
