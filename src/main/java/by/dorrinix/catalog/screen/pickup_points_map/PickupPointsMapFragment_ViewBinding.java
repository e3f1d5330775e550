/*
 * Connects a PickupPointsMapFragment to its inflated layout. The constructor finds the pickup
 * point description view and the map view by id and stores them in the fragment's fields. unbind
 * sets those fields back to null. It clears target first, so a second call throws.
 */
package by.dorrinix.catalog.screen.pickup_points_map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.pickup_point.PickupPointDescriptionView;

import com.yandex.mapkit.mapview.MapView;

public final class PickupPointsMapFragment_ViewBinding implements Unbinder {
  public PickupPointsMapFragment target;

  public PickupPointsMapFragment_ViewBinding(PickupPointsMapFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not a PickupPointDescriptionView; the quoted field name appears in both messages.
    target.pickupPointLayout = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_layout, "field 'pickupPointLayout'"), R.id.pickup_point_layout, "field 'pickupPointLayout'", PickupPointDescriptionView.class);
    target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    PickupPointsMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickupPointLayout = null;
    target.mapView = null;
  }
}
