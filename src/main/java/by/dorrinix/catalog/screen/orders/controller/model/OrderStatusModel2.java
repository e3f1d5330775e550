/*
 * Epoxy model for one order status row, built on OrderStatusModel and its OrderStatusHolder.
 * Chained setters fill the inherited listener, order entity, action log entry, status text and
 * clickable flag before addTo gives the model to a controller. handlePreBind and handlePostBind
 * then reject state that changed after the add or during bind. equals and hashCode let Epoxy's
 * diffing tell rebuilt rows apart, checking the listener only for null.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew;
import by.dorrinix.catalog.screen.orders.controller.OrdersController;
import cart2.CartOrderEntity;
import hashing.HashCodes;

/**
 * Bound model for an order status row. Setters call onMutation() before each write and return this. equals
 * and hashCode must cover the same fields in the same order.
 */
public final class OrderStatusModel2 extends OrderStatusModel implements com.airbnb.epoxy.GeneratedModel<OrderStatusModel.OrderStatusHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderStatusModel.OrderStatusHolder holder, int position) {
    // Checks hashCode() against the add-time value, so a hashed field changed before bind is
    // reported with the row position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderStatusModel.OrderStatusHolder holder, int position) {
    // After bind, the same check catches bind code that writes a hashed field.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is handed to the controller before addWithDebugValidation(controller) runs.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<OrderStatusModel.OrderStatusHolder> id(long id) {
    // Returns EpoxyModel, so chaining setters after id(...) needs a cast to OrderStatusModel2.
    super.id(id);
    return this;
  }

  public OrderStatusModel2 setListener(OrderStatusModel.OrderStatusListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public OrderStatusModel2 setCartOrderEntity(CartOrderEntity cartOrderEntity) {
    onMutation();
    // Compared by CartOrderEntity.equals; null matches only null.
    this.cartOrderEntity = cartOrderEntity;
    return this;
  }

  public OrderStatusModel2 setCheckpoint(CartOrderActionLogNew checkpoint) {
    onMutation();
    // The checkpoint is kept in cartOrderActionLog, which toString prints as checkpoint.
    this.cartOrderActionLog = checkpoint;
    return this;
  }

  public OrderStatusModel2 setPaymentType(String paymentType) {
    onMutation();
    // paymentType is stored in statusText, the last field in both equals and hashCode.
    this.statusText = paymentType;
    return this;
  }

  public OrderStatusModel2 disableClickableForeground() {
    onMutation();
    // Only sets clickable to false; this class has no call that sets it true.
    this.clickable = false;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderStatusModel2)) return false;
    if (!super.equals(o)) return false;

    OrderStatusModel2 that = (OrderStatusModel2) o;

    // Only the listener's null-ness counts, so replacing one listener with another leaves the
    // models equal.
    if ((listener == null) != (that.listener == null)) return false;
    if (cartOrderEntity != null ? !cartOrderEntity.equals(that.cartOrderEntity) : that.cartOrderEntity != null) return false;
    if (cartOrderActionLog != null ? !cartOrderActionLog.equals(that.cartOrderActionLog) : that.cartOrderActionLog != null) return false;
    if (clickable != that.clickable) return false;
    if (statusText != null ? !statusText.equals(that.statusText) : that.statusText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded from HashCodes.combine over super.hashCode(), then one term per field, in the same
    // order as equals.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (listener != null ? 1 : 0);
    result = 31 * result + (cartOrderEntity != null ? cartOrderEntity.hashCode() : 0);
    result = 31 * result + (cartOrderActionLog != null ? cartOrderActionLog.hashCode() : 0);
    result = 31 * result + (clickable ? 1 : 0);
    result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderStatusModel_{"
        + "listener=" + listener
        + ", cartOrderEntity=" + cartOrderEntity
        + ", checkpoint=" + cartOrderActionLog
        + ", needClickableForeground=" + clickable
        + ", paymentType=" + statusText
        + "}"
        + super.toString();
  }

  @Override
  public OrderStatusModel.OrderStatusHolder createNewHolder(android.view.ViewParent parent) {
    // parent is unused; each call returns a fresh holder.
    return new OrderStatusModel.OrderStatusHolder();
  }

  @Override
  public void unbind(OrderStatusModel.OrderStatusHolder holder) {
    // Nothing to release when unbound.
  }
}
