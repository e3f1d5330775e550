package by.dorrinix.catalog.screen.pickup_point_desc.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * {@link PickupPointContactsModel}
 */
public class PickupPointContactsModel_ extends PickupPointContactsModel implements GeneratedModel<PickupPointContactsModel.PickupPointContactsHolder> {

  /**
   * Records this model's state when it is added, so the pre- and post-bind checks can detect later
   * mutation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<PickupPointContactsModel.PickupPointContactsHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected PickupPointContactsModel.PickupPointContactsHolder createNewHolder(ViewParent parent) {
    return new PickupPointContactsModel.PickupPointContactsHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.pickup_point_contacts_view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PickupPointContactsModel.PickupPointContactsHolder object, int position) {
    // Throws if any field behind hashCode changed after addTo. Set point before adding the
    // model, never after.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PickupPointContactsModel.PickupPointContactsHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PickupPointContactsHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PickupPointContactsModel_)) return false;
    // Base-class state must match before point is compared.
    if (!super.equals(o)) return false;
    PickupPointContactsModel_ that = (PickupPointContactsModel_) o;
    // Null-safe: two null points are equal. Epoxy diffing rebinds a same-id model only when
    // equals says it changed.
    if (point != null ? !point.equals(that.point) : that.point != null) {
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
    // A null point adds 0. With a base hash of 1 the result is 1*31^5 + p = 28629151 + p,
    // using wrapping int arithmetic.
    result = 31 * result + (point != null ? point.hashCode() : 0);
    return result;
  }

  /**
   * The label "point" prints point.
   */
  @Override
  public String toString() {
    return "PickupPointContactsModel_{"
        + "point=" + point
        + "}"
        + super.toString();
  }
}
