/*
 * Wires a PickupPointMapActivity's toolbar and map view fields to views found by id under a root
 * view, and clears them again on unbind, which may run only once per binding.
 */
package by.dorrinix.catalog.screen.pickup_point_map;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.yandex.mapkit.mapview.MapView;

public final class PickupPointMapActivity_ViewBinding implements Unbinder {

    public PickupPointMapActivity target;

    public PickupPointMapActivity_ViewBinding(
            PickupPointMapActivity target,
            View source
    ) {
        this.target = target;

        // Throws if no view with this id exists under source or if that view is not a Toolbar; the
        // quoted text names the field in the error.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar,
                "field 'toolbar'"), R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.mapview,
                "field 'mapView'"), R.id.mapview, "field 'mapView'",
                MapView.class);
    }

    @Override
    public void unbind() {
        PickupPointMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.mapView = null;
    }
}
