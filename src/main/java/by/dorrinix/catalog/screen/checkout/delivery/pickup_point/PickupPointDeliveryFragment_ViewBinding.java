/*
 * Binds the required recycler view into the fragment's recyclerView field during construction and
 * clears it again on unbind. unbind only forwards to a(), which holds the clearing logic, so both
 * entry points share the same one-time guard.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class PickupPointDeliveryFragment_ViewBinding implements Unbinder {
  public PickupPointDeliveryFragment target;

  public PickupPointDeliveryFragment_ViewBinding(PickupPointDeliveryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    a();
  }

  /**
   * target is nulled before the field is cleared, so any later call through unbind or a() finds
   * null and throws.
   */
  public void a() {
    PickupPointDeliveryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
