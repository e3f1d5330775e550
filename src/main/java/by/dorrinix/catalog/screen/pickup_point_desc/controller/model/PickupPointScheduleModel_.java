/*
 * Describes one list row drawn with the schedule layout, whose only state beyond the base class is
 * pickupPoint. equals and hashCode compare that one field after the base state, so the
 * controller's diff treats two rows with equal points as unchanged. The bind hooks compare the
 * current state with what was recorded at addTo and throw on any difference.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * {@link PickupPointScheduleModel}
 */
public class PickupPointScheduleModel_ extends PickupPointScheduleModel implements GeneratedModel<PickupPointScheduleModel.PickupPointScheduleHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the later validation checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<PickupPointScheduleModel.PickupPointScheduleHolder> id(long id) {
    // Returns this, which lets the id call be chained.
    super.id(id);
    return this;
  }

  @Override
  protected PickupPointScheduleModel.PickupPointScheduleHolder createNewHolder(ViewParent parent) {
    // The holder is created without using the parent.
    return new PickupPointScheduleModel.PickupPointScheduleHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This layout is what the row inflates, and by default it is also the row's view type.
    return R.layout.pickup_point_schedule_view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PickupPointScheduleModel.PickupPointScheduleHolder object, int position) {
    // Assign pickupPoint before adding the model, because changing it after addTo throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PickupPointScheduleModel.PickupPointScheduleHolder object, int position) {
    // Catches code that modifies pickupPoint while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PickupPointScheduleHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PickupPointScheduleModel_)) return false;
    if (!super.equals(o)) return false;
    PickupPointScheduleModel_ that = (PickupPointScheduleModel_) o;
    // A null point matches only another null point.
    if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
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
    // For example, a base hash of 2 with a null point gives 2 × 31^5 = 57258302.
    result = 31 * result + (pickupPoint != null ? pickupPoint.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label point prints pickupPoint, followed by the base class's own text.
    return "PickupPointScheduleModel_{"
        + "point=" + pickupPoint
        + "}"
        + super.toString();
  }
}
