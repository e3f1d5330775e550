/*
 * Epoxy model for the guest delivery row, built on OrderGuestDeliveryModel. Unlike the other
 * models it implements no builder interface and has no modelId alias. Callers set the id through
 * id(long), which returns the base EpoxyModel type. It adds no fields, so diffing relies on the
 * superclass state, and the bind hooks throw if that state changes after the model is added.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderGuestDeliveryModel_ extends OrderGuestDeliveryModel implements GeneratedModel {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    OrderGuestDeliveryHolder guestDeliveryHolder = (OrderGuestDeliveryHolder) object;
    // The cast to OrderGuestDeliveryHolder fails if Epoxy passes a holder of another type.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registration comes after the add so the validation baseline matches the state as added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderGuestDeliveryModel_)) return false;
    if (!super.equals(o)) return false;
    OrderGuestDeliveryModel_ that = (OrderGuestDeliveryModel_) o;
    // Equality reduces to the type check plus super.equals, since this class has no state to
    // compare.
    return true;
  }

  @Override
  public int hashCode() {
    // With super hash h the result is h·31⁴, so two models with the same super hash always produce
    // the same value.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    // Returns the base EpoxyModel type, so chaining after id() loses this class's type.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    OrderGuestDeliveryHolder guestDeliveryHolder = (OrderGuestDeliveryHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OrderGuestDeliveryModel_{" +
    "}" + super.toString();
  }

  @Override
  public OrderGuestDeliveryHolder createNewHolder(ViewParent parent) {
    // Starts empty; Epoxy attaches it to the inflated order_guest_delivery_view.
    return new OrderGuestDeliveryHolder();
  }

  @Override
  public void unbind(OrderGuestDeliveryHolder holder) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_guest_delivery_view;
  }

}
