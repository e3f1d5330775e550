/*
 * Connects an activity to its views. The constructor looks up three required views in the source
 * tree, casts them into the activity's fields and sends clicks on the close view to the activity's
 * close method. unbind undoes all of this and may run only once per binding.
 */
package by.dorrinix.catalog.screen.pickup_point_desc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yandex.mapkit.mapview.MapView;

public final class PickupPointDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity. It is set to null there, which marks this binding as
   * cleared.
   */
  public PickupPointDescriptionActivity target;

  public View closeButton;

  public PickupPointDescriptionActivity_ViewBinding(final PickupPointDescriptionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.collapsingToolbar = Utils.castView(Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeButton = view;
    // The listener is debounced, so a burst of quick taps does not call close once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PickupPointDescriptionActivity target = this.target;
    // A second unbind call lands here and throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler = null;
    target.collapsingToolbar = null;
    target.mapView = null;

    // The anonymous listener holds the activity, so removing it lets the close view drop that
    // reference.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
