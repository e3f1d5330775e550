/*
 * Describes to Epoxy the selected pickup point row, inflating view_selected_pickup_point into a
 * new holder. It has no setters of its own, so its listener and pickupPoint come from the base
 * model. addTo registers the model for debug validation, and both bind hooks fail if its state has
 * changed since it was added. Equality and hashing compare the pickup point by value but the
 * listener only by whether one is set.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SelectedPickupPointModel_ extends SelectedPickupPointModel
    implements GeneratedModel<SelectedPickupPointModel.SelectedPickupPointHolder> {

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_selected_pickup_point;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SelectedPickupPointModel.SelectedPickupPointHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SelectedPickupPointModel.SelectedPickupPointHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SelectedPickupPointModel.SelectedPickupPointHolder object) {
  }

  @Override
  public SelectedPickupPointModel.SelectedPickupPointHolder createNewHolder(ViewParent parent) {
    return new SelectedPickupPointModel.SelectedPickupPointHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SelectedPickupPointModel_)) return false;
    if (!super.equals(o)) return false;
    SelectedPickupPointModel_ that = (SelectedPickupPointModel_) o;
    // Only the presence of a listener counts, so two rows for the same pickup point with different
    // listener objects compare equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // fixed slots that always add 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (listener != null ? 1 : 0);
    // With a base hash of 1, a set listener and a null pickupPoint, the result is 31 to the sixth
    // power plus 31, which is 887503712.
    result = 31 * result + (pickupPoint != null ? pickupPoint.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectedPickupPointModel_{" +
        "listener=" + listener +
        ", pickupPoint=" + pickupPoint +
        "}" + super.toString();
  }
}
