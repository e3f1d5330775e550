/*
 * Describes one list row drawn with the select layout, holding a pickup point and a listener.
 * equals and hashCode use the point's value but only whether a listener is present, so swapping
 * one listener for another leaves the model equal and its hash unchanged. The controller therefore
 * does not rebind the row for that swap. Setting or clearing the listener after addTo does trip
 * the bind-time checks.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * {@link PickupPointSelectModel}
 */
public class PickupPointSelectModel_ extends PickupPointSelectModel implements GeneratedModel<PickupPointSelectModel.PickupPointSelectHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state at add time for the validation checks that run during binding.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<PickupPointSelectModel.PickupPointSelectHolder> id(long id) {
    super.id(id);
    // Returns the same model, which lets the id call be chained.
    return this;
  }

  @Override
  protected PickupPointSelectModel.PickupPointSelectHolder createNewHolder(ViewParent parent) {
    // The parent argument is not used.
    return new PickupPointSelectModel.PickupPointSelectHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This layout is inflated for the row and, by default, also identifies its view type.
    return R.layout.pickup_point_select_view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PickupPointSelectModel.PickupPointSelectHolder object, int position) {
    // Set pickupPoint and the listener, or leave the listener null, before addTo, because a later
    // change to either throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PickupPointSelectModel.PickupPointSelectHolder object, int position) {
    // Bind code that changes pickupPoint or sets or clears the listener throws here, but replacing
    // one non-null listener with another does not.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PickupPointSelectHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PickupPointSelectModel_)) return false;
    if (!super.equals(o)) return false;
    PickupPointSelectModel_ that = (PickupPointSelectModel_) o;
    // A null point is equal only to another null point.
    if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
      return false;
    }
    // The listeners themselves are never compared, only whether each one is null.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (pickupPoint != null ? pickupPoint.hashCode() : 0);
    // For example, a base hash of 1 with a null point and no listener gives 31^6 = 887503681, and
    // setting a listener makes it 887503682.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is printed through its own toString.
    return "PickupPointSelectModel_{"
        + "point=" + pickupPoint
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
