/*
 * Epoxy list model for one delivery-town row, backed by the city_delivery_view layout and a new
 * CityDeliveryHolder per created view. Adding it to a controller records its state. The pre-bind
 * and post-bind hooks then re-check that state, so changing deliveryTownEntity after adding is
 * caught. Equality uses the entity's value but only the presence of a listener. Epoxy's diffing
 * therefore treats two rows as the same unless the town or listener presence differs.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class CityDeliveryModel_ extends CityDeliveryModel implements GeneratedModel<CityDeliveryModel.CityDeliveryHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the hash at add time; the validate calls below compare later hashes with it.
    addWithDebugValidation(controller);
  }

  @Override
  public CityDeliveryModel_ id(long id) {
    // Overridden only to narrow the return type for chained calls.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CityDeliveryModel.CityDeliveryHolder object, int position) {
    // Catches a bind() that mutates this model's fields while the row is being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.city_delivery_view;
  }

  @Override
  public CityDeliveryModel.CityDeliveryHolder createNewHolder(ViewParent parent) {
    return new CityDeliveryModel.CityDeliveryHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CityDeliveryModel.CityDeliveryHolder object,
      int position) {
    // Catches changes made between addTo and the first bind, for example a setter called after the
    // model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CityDeliveryModel.CityDeliveryHolder object) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CityDeliveryModel_)) return false;
    if (!super.equals(o)) return false;
    CityDeliveryModel_ that = (CityDeliveryModel_) o;
    if (deliveryTownEntity != null ? !deliveryTownEntity.equals(that.deliveryTownEntity) : that.deliveryTownEntity != null) {
      return false;
    }
    // Only null versus non-null is compared, so replacing one listener with another leaves the
    // models equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These steps add nothing but still multiply by 31, so the fields hashed below are scaled by
    // 31 to the sixth power overall.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deliveryTownEntity != null ? deliveryTownEntity.hashCode() : 0);
    // Adds 1 with a listener and 0 without; for instance, with base hash 0 and a null town, a
    // listener makes the result 1.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the town and listener in braces, then appends the base model's text.
    return ClockUtils.newBuilder("CityDeliveryModel_{deliveryTownEntity=").append(deliveryTownEntity)
        .append(", listener=").append(listener).append("}")
        .append(super.toString()).toString();
  }
}
