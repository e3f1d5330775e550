/*
 * Makes OrderStatusModel an Epoxy list model built from a cart order entity, a listener and two
 * flags, selectable and showAlert. equals and hashCode compare the entity by value, compare the
 * flags directly, and check the listener only for whether it is set. addTo records state for debug
 * validation that the pre- and post-bind hooks check, and views use order_status_view with an
 * OrderInfoHolder.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderStatusModel_ extends OrderStatusModel implements GeneratedModel<OrderStatusModel.OrderInfoHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderStatusModel.OrderInfoHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderStatusModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderStatusModel_ that = (OrderStatusModel_) o;

    // Replacing one non-null listener with another leaves the model equal, so that change alone
    // does not trigger a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (cartOrderEntity != null ? !cartOrderEntity.equals(that.cartOrderEntity) : that.cartOrderEntity != null) {
      return false;
    }
    if (selectable != that.selectable) {
      return false;
    }
    if (showAlert != that.showAlert) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (cartOrderEntity != null ? cartOrderEntity.hashCode() : 0);
    // Worked example: turning selectable on adds 31 to the hash, because showAlert is folded in
    // after it, while turning showAlert on adds 1.
    result = 31 * result + (selectable ? 1 : 0);
    result = 31 * result + (showAlert ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderStatusModel.OrderInfoHolder object, int position) {
    // Checks again after binding, catching fields changed inside the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OrderStatusModel.OrderInfoHolder holder) {
    // Nothing to clean up on unbind.
  }

  @Override
  public String toString() {
    // Printed labels differ from field names: selectable shows as needClickableForeground and
    // showAlert as needToShowChangePayment.
    return "OrderStatusModel_{" +
    "listener=" + listener +
    ", cartOrderEntity=" + cartOrderEntity +
    ", needClickableForeground=" + selectable +
    ", needToShowChangePayment=" + showAlert +
    "}" + super.toString();
  }

  @Override
  public OrderStatusModel.OrderInfoHolder createNewHolder(ViewParent parent) {
    return new OrderStatusModel.OrderInfoHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_status_view;
  }
}
