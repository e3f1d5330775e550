/*
 * Describes one list row built from a pickup point and a highlight flag, drawn with the name
 * layout. equals and hashCode cover both fields on top of the base class, so a diff by the
 * controller rebinds the row only when one of them changes. The bind hooks throw if either field
 * changes after the model was added.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * {@link PickupPointNameModel}
 */
public class PickupPointNameModel_ extends PickupPointNameModel implements GeneratedModel<PickupPointNameModel.PickupPointNameHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, so the bind-time checks have something to compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<PickupPointNameModel.PickupPointNameHolder> id(long id) {
    // Returns the same instance so that setting the id can be chained.
    super.id(id);
    return this;
  }

  @Override
  protected PickupPointNameModel.PickupPointNameHolder createNewHolder(ViewParent parent) {
    // The parent argument is not used.
    return new PickupPointNameModel.PickupPointNameHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This layout id is inflated for the row and, by default, also serves as its view type.
    return R.layout.pickup_point_name_view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PickupPointNameModel.PickupPointNameHolder object, int position) {
    // Set pickupPoint and isHighlighted before addTo, because changing either one afterwards makes
    // this throw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PickupPointNameModel.PickupPointNameHolder object, int position) {
    // Bind code must not write to either field, or this check throws once binding ends.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PickupPointNameHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PickupPointNameModel_)) return false;
    if (!super.equals(o)) return false;
    PickupPointNameModel_ that = (PickupPointNameModel_) o;
    // A null pickupPoint equals only another null one.
    if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
      return false;
    }
    // Toggling isHighlighted on its own is enough to make the models unequal and rebind the row.
    if (isHighlighted != that.isHighlighted) {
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
    // For example, a base hash of 1 with a null point and highlighted set gives 31^6 + 1 =
    // 887503682.
    result = 31 * result + (isHighlighted ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label point prints pickupPoint and selected prints isHighlighted.
    return "PickupPointNameModel_{"
        + "point=" + pickupPoint
        + ", selected=" + isHighlighted
        + "}"
        + super.toString();
  }
}
