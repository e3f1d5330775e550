/*
 * Makes OrderHeaderModel an Epoxy list model built from an order header object plus two listeners.
 * Its equality covers the header through equals but the listeners only by whether they are set, so
 * replacing one non-null listener with another does not make Epoxy see a change. addTo records
 * state for debug validation that the pre- and post-bind hooks check, and views use the
 * order_header_view layout with an empty OrderHeaderHolder.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderHeaderModel_ extends OrderHeaderModel implements GeneratedModel<OrderHeaderModel.OrderHeaderHolder>, OrderHeaderModelBuilder {
  /**
   * Delegates to super.id just like id(long), but is typed to the OrderHeaderModelBuilder
   * interface instead of EpoxyModel.
   */
  public OrderHeaderModelBuilder setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderHeaderModel.OrderHeaderHolder object, int position) {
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
    if (!(o instanceof OrderHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderHeaderModel_ that = (OrderHeaderModel_) o;

    // Only null-ness is compared, so a newly passed non-null listener on its own does not make the
    // models differ and does not trigger a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((clickActionListener == null) != (that.clickActionListener == null)) {
      return false;
    }
    if (orderHeader != null ? !orderHeader.equals(that.orderHeader) : that.orderHeader != null) {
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
    // Mirrors equals: a set listener adds 1 and a null one adds 0, so hashes agree whenever equals
    // does.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (clickActionListener != null ? 1 : 0);
    result = 31 * result + (orderHeader != null ? orderHeader.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderHeaderModel.OrderHeaderHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OrderHeaderModel.OrderHeaderHolder holder) {
    // Nothing to clean up on unbind.
  }

  @Override
  public String toString() {
    return "OrderHeaderModel_{" +
    "listener=" + listener +
    ", clickActionListener=" + clickActionListener +
    ", orderHeader=" + orderHeader +
    "}" + super.toString();
  }

  @Override
  public OrderHeaderModel.OrderHeaderHolder createNewHolder(ViewParent parent) {
    return new OrderHeaderModel.OrderHeaderHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_header_view;
  }
}
