/*
 * Epoxy model for one street row in view_street_item, holding a Street and a click listener,
 * configurable in a chain through StreetModelBuilder. Each setter calls onMutation before storing
 * its value, so changes made after the model is added to a controller are caught. addTo records
 * the state with debug validation, and the pre- and post-bind hooks recheck it, using this class's
 * equals and hashCode as the measure of change.
 */
package by.dorrinix.catalog.screen.order_checkout.street;

import android.view.ViewParent;

import by.dorrinix.catalog.core.backend.entity.geo.Street;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

@SuppressWarnings("unchecked")
public class StreetModel_ extends StreetModel implements GeneratedModel<StreetModel.StreetHolder>, StreetModelBuilder {
  public StreetModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * @return this so you can chain calls.
   */
  @Override
  public StreetModelBuilder setIds(Number[] ids) {
    // Epoxy's varargs id reduces the given numbers to the single long id used to match this row
    // across rebuilds.
    super.id(ids);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StreetModel.StreetHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StreetModel.StreetHolder createNewHolder(final ViewParent parent) {
    // A new holder is made for each view, and the parent is not used.
    return new StreetHolder();
  }

  @Override
  public void handlePostBind(final StreetModel.StreetHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(StreetModel.StreetHolder object) {
  }

  @Override
  public StreetModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * @return this so you can chain calls.
   */
  @Override
  public StreetModel_ setOnStreetClickListener(
      StreetModel.OnStreetClickListener clickListener) {
    onMutation();
    this.onStreetClickListener = clickListener;
    return this;

  }

  /**
   * @return this so you can chain calls.
   */
  @Override
  public StreetModel_ setStreet(Street street) {
    onMutation();
    this.street = street;
    return this;

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StreetModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StreetModel_ that = (StreetModel_) o;
    if (street != null ? !street.equals(that.street) : that.street != null) {
      return false;
    }
    // The listener counts only by presence, so swapping one non-null listener for another keeps
    // the models equal.
    return (onStreetClickListener == null) == (that.onStreetClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four always-zero slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Example: with a super hash h, the four bare multiplications give h*923521 (31^4) before the
    // street's hash is added. Int overflow wraps silently.
    result = 31 * result + (street != null ? street.hashCode() : 0);
    result = 31 * result + (onStreetClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StreetModel_{" +
        "street=" + super.street +
        ", onStreetClickListener=" + super.onStreetClickListener +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_street_item;
  }
}
