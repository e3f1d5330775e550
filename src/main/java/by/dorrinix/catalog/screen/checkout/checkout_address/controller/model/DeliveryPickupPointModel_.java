/*
 * Epoxy model for the pickup-point row, inflating the pickup-point layout into a
 * DeliveryPickupPointHolder. It reads the listener and the selected town only through their
 * getters. The town counts by value in equality and hashing, while the listener counts only by
 * presence. Adding the model to a controller goes through addWithDebugValidation, which the bind
 * hooks rely on to detect changes made after addTo.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DeliveryPickupPointModel_ extends DeliveryPickupPointModel
    implements GeneratedModel<DeliveryPickupPointModel.DeliveryPickupPointHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeliveryPickupPointModel_)) return false;
    if (!super.equals(o)) return false;
    DeliveryPickupPointModel_ that = (DeliveryPickupPointModel_) o;
    // Presence-only listener check: two models with different non-null listeners compare equal if
    // the town and the base state match.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (getSelectedTown() != null ? !getSelectedTown().equals(that.getSelectedTown()) : that.getSelectedTown() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // After the four empty steps scale the base hash by 923521, this step multiplies by 31 again
    // and adds 1 when a listener is set, 0 otherwise.
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getSelectedTown() != null ? getSelectedTown().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The selected town is printed under the label town.
    return "DeliveryPickupPointModel_{"
        + "listener=" + getListener()
        + ", town=" + getSelectedTown()
        + "}"
        + super.toString();
  }

  @Override
  public DeliveryPickupPointHolder createNewHolder(ViewParent parent) {
    return new DeliveryPickupPointHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_delivery_pickup_point;
  }

  @Override
  public DeliveryPickupPointModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(DeliveryPickupPointModel.DeliveryPickupPointHolder object, int position) {
    // Checks that the bind left the state as it was recorded at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DeliveryPickupPointModel.DeliveryPickupPointHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DeliveryPickupPointModel.DeliveryPickupPointHolder holder) {
  }
}
