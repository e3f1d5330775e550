/*
 * Models the pickup-point block of the order info screen as a list item drawn from
 * R.layout.order_pickup_point_view. Its only own setter is setId. equals and hashCode take the
 * pickup point, the start and end dates and the contact, together with the parent's state. addTo
 * records that state when the model joins a controller, and both bind hooks verify it is
 * unchanged, so all four values must be in place before the model is added.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderPickupPointModel_ extends OrderPickupPointModel implements GeneratedModel<OrderPickupPointModel.OrderPickupPointHeader>, OrderPickupPointModelBuilder {

  public OrderPickupPointModel_() {
    super();
  }

  /**
   * Routes through the parent's id(long) like id below, but returns the builder interface type
   * rather than EpoxyModel.
   */
  public OrderPickupPointModelBuilder setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderPickupPointModel.OrderPickupPointHeader object,
      int position) {
    // Throws with this message when the state recorded at add time no longer matches, meaning a
    // field changed before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderPickupPointModel.OrderPickupPointHeader object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OrderPickupPointModel.OrderPickupPointHeader holder) {
    // Nothing to release on unbind.
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_pickup_point_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderPickupPointModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderPickupPointModel_ that = (OrderPickupPointModel_) o;
    // All four fields use null-aware equality: two nulls match, and a null never equals a non-null
    // value.
    if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
      return false;
    }
    if (deliveryStart != null ? !deliveryStart.equals(that.deliveryStart) : that.deliveryStart != null) {
      return false;
    }
    if (deliveryEnd != null ? !deliveryEnd.equals(that.deliveryEnd) : that.deliveryEnd != null) {
      return false;
    }
    if (contact != null ? !contact.equals(that.contact) : that.contact != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four zero terms, each of which only multiplies the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (pickupPoint != null ? pickupPoint.hashCode() : 0);
    result = 31 * result + (deliveryStart != null ? deliveryStart.hashCode() : 0);
    result = 31 * result + (deliveryEnd != null ? deliveryEnd.hashCode() : 0);
    result = 31 * result + (contact != null ? contact.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // deliveryStart and deliveryEnd print under the labels dateFrom and dateTo.
    return "OrderPickupPointModel_{" +
        "pickupPoint=" + pickupPoint +
        ", dateFrom=" + deliveryStart +
        ", dateTo=" + deliveryEnd +
        ", contact=" + contact +
        "}" + super.toString();
  }

  @Override
  public OrderPickupPointModel.OrderPickupPointHeader createNewHolder(ViewParent parent) {
    return new OrderPickupPointModel.OrderPickupPointHeader();
  }
}
