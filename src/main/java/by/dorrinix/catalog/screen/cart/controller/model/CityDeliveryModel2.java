/*
 * Epoxy model for a city delivery row that adds debug-time checks against changes and value
 * equality on top of CityDeliveryModel. addTo records the model's state when it joins a
 * controller, and the pre- and post-bind hooks check that state has not changed since, so the
 * fields must be final before the model is added. Equality compares city by value and the listener
 * only by whether one is present.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * The Epoxy model for {@link CityDeliveryModel}.
 */
public class CityDeliveryModel2 extends CityDeliveryModel implements
    GeneratedModel<CityDeliveryModel.CityDeliveryHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CityDeliveryModel.CityDeliveryHolder holder, int position) {
    // Fails if city or listener changed after addTo recorded the state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CityDeliveryModel.CityDeliveryHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The recording happens after super.addTo has registered the model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CityDeliveryModel2)) return false;
    if (!super.equals(o)) return false;
    CityDeliveryModel2 that = (CityDeliveryModel2) o;
    if (city != null ? !city.equals(that.city) : that.city != null) return false;
    // Different non-null listeners still compare equal; only null versus non-null matters.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // A null city contributes 0; the listener adds 1 or 0 after a 31 multiplier, matching equals.
    result = result + (city != null ? city.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public CityDeliveryModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(CityDeliveryModel.CityDeliveryHolder holder) {
    // Nothing to release for this holder.
  }

  @Override
  public String toString() {
    // The label deliveryTownEntity prints the city field.
    return "CityDeliveryModel_{" +
        "deliveryTownEntity=" + city +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public CityDeliveryModel.CityDeliveryHolder createNewHolder(android.view.ViewParent parent) {
    return new CityDeliveryModel.CityDeliveryHolder();
  }
}
