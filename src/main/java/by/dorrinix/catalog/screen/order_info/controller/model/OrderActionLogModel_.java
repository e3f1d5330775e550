/*
 * Epoxy model for the action log row, built on OrderActionLogModel. It adds validation of
 * unchanged state around binding, and equality and hashing over cartOrder, listener presence and
 * needToShowChangePayment, which Epoxy uses to decide whether the row must rebind. Holders are
 * created empty and inflated from order_action_log_view.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderActionLogModel_ extends OrderActionLogModel implements GeneratedModel, OrderActionLogModelBuilder {
  /**
   * Typed alias for id(long), so callers keep the builder type when chaining.
   */
  public OrderActionLogModelBuilder modelId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    OrderActionLogHolder actionLogHolder = (OrderActionLogHolder) object;
    // Throws if the model's state changed after it was added to the controller, which catches
    // mutations that would bypass diffing.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first and then registered for debug validation, so later bind checks have
    // a recorded state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderActionLogModel_)) return false;
    if (!super.equals(o)) return false;
    OrderActionLogModel_ that = (OrderActionLogModel_) o;
    if (cartOrder != null ? !cartOrder.equals(that.cartOrder) : that.cartOrder != null) return false;
    // Only whether a listener is present counts, so a new listener instance on each rebuild does
    // not make the models unequal.
    if ((listener == null) != (that.listener == null)) return false;
    if (needToShowChangePayment != that.needToShowChangePayment) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Fixed zero steps only multiply the running hash by 31; with a super hash h, the result is
    // h·31⁴ before the field terms are added.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cartOrder != null ? cartOrder.hashCode() : 0);
    // Matches equals: a present listener adds 1 and a missing one adds 0, whatever the instance.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (needToShowChangePayment ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    OrderActionLogHolder actionLogHolder = (OrderActionLogHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OrderActionLogModel_{" +
    "cartOrder=" + cartOrder +
    ", listener=" + listener +
    ", needToShowChangePayment=" + needToShowChangePayment +
    "}" + super.toString();
  }

  @Override
  public OrderActionLogHolder createNewHolder(ViewParent parent) {
    return new OrderActionLogHolder();
  }

  @Override
  public void unbind(OrderActionLogHolder holder) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_action_log_view;
  }

}
