/*
 * Epoxy model for one ordered-product row, adding chained setters, equality and debug checks on
 * top of OrderProductModel and its OrderProductHolder. A controller builds it through the setters,
 * which write inherited fields, then calls addTo. Epoxy then calls handlePreBind and
 * handlePostBind around each bind, and both fail if the hashed state moved since the add. Epoxy's
 * diffing uses equals and hashCode to decide whether a rebuilt row is new content. Listeners count
 * only by being set or not, while the product, action log and flags count by value.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus;
import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import hashing.HashCodes;

/**
 * Bound model for one order product row. Every setter calls onMutation() before writing its field and
 * returns this for chaining. equals and hashCode cover the same fields in the same order, so a new
 * bound field must be added to both.
 */
public final class OrderProductModel2 extends OrderProductModel implements com.airbnb.epoxy.GeneratedModel<OrderProductModel.OrderProductHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderProductModel.OrderProductHolder holder, int position) {
    // Epoxy compares hashCode() with the value taken when the model was added, so a change to any
    // hashed field made after addTo but before this bind is reported along with the row position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderProductModel.OrderProductHolder holder, int position) {
    // Same check after binding: if bind code writes a field that hashCode reads, the row fails
    // here instead of silently drifting from what the controller added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is handed to the controller before addWithDebugValidation(controller) runs.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Overrides id(id) to return OrderProductModel2, so the setter chain keeps the subtype
   * after the id is set.
   */
  public OrderProductModel2 id(long id) {
    super.id(id);
    return this;
  }

  public OrderProductModel2 setCanReorderProduct(boolean canReorderProduct) {
    onMutation();
    // The flag is stored in showReorder, which toString prints as canReorderProduct.
    this.showReorder = canReorderProduct;
    return this;
  }

  public OrderProductModel2 setActionLog(OrderActionLogStatus actionLog) {
    onMutation();
    this.actionLogStatus = actionLog;
    return this;
  }

  public OrderProductModel2 enableOrderInfo() {
    onMutation();
    // This class only ever sets hasEditAction to true; nothing here turns it back off.
    this.hasEditAction = true;
    return this;
  }

  public OrderProductModel2 disableClickableForeground() {
    onMutation();
    // Likewise this only turns showSelectableBackground off; toString reports it as
    // needClickableForeground.
    this.showSelectableBackground = false;
    return this;
  }

  public OrderProductModel2 setPrime(boolean prime) {
    onMutation();
    // The prime flag is kept in isPendingPayment and compared by value in equals and hashCode.
    this.isPendingPayment = prime;
    return this;
  }

  public OrderProductModel2 setOpenInfoListener(
      OrderInfoController.OrderInfoListener openInfoListener) {
    onMutation();
    // Kept in reviewListener; toString labels that field openInfoListener.
    this.reviewListener = openInfoListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderProductModel2)) return false;
    if (!super.equals(o)) return false;

    OrderProductModel2 that = (OrderProductModel2) o;

    // Listeners are compared only by whether they are null. Two models that differ only in which
    // non-null listener they hold are equal, so Epoxy sees no change and has nothing to rebind.
    if ((productInfoListener == null) != (that.productInfoListener == null)) return false;
    if ((orderActionListener == null) != (that.orderActionListener == null)) return false;
    if ((reviewListener == null) != (that.reviewListener == null)) return false;
    // Object fields use their own equals, and null matches only null.
    if (orderProduct != null ? !orderProduct.equals(that.orderProduct) : that.orderProduct != null) return false;
    if (actionLogStatus != null ? !actionLogStatus.equals(that.actionLogStatus) : that.actionLogStatus != null) return false;
    if (hasEditAction != that.hasEditAction) return false;
    if (isDividerVisible != that.isDividerVisible) return false;
    if (useOrderStatusStyle != that.useOrderStatusStyle) return false;
    if (showSelectableBackground != that.showSelectableBackground) return false;
    if (showReorder != that.showReorder) return false;
    if (showReview != that.showReview) return false;
    if (isPendingPayment != that.isPendingPayment) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The seed comes from HashCodes.combine over super.hashCode() and the constants shown; each
    // field then adds one term.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The first term is added without the multiply; later ones use 31 * result + term. A set
    // listener adds 1 and a null one adds 0, matching the null-only check in equals. Example: with
    // result 2 before the hasEditAction line and the flag true, result becomes 31 * 2 + 1 = 63;
    // int overflow just wraps.
    result = result + (productInfoListener != null ? 1 : 0);
    result = 31 * result + (orderActionListener != null ? 1 : 0);
    result = 31 * result + (reviewListener != null ? 1 : 0);
    result = 31 * result + (orderProduct != null ? orderProduct.hashCode() : 0);
    result = 31 * result + (actionLogStatus != null ? actionLogStatus.hashCode() : 0);
    result = 31 * result + (hasEditAction ? 1 : 0);
    result = 31 * result + (isDividerVisible ? 1 : 0);
    result = 31 * result + (useOrderStatusStyle ? 1 : 0);
    result = 31 * result + (showSelectableBackground ? 1 : 0);
    result = 31 * result + (showReorder ? 1 : 0);
    result = 31 * result + (showReview ? 1 : 0);
    result = 31 * result + (isPendingPayment ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels follow setter-style names rather than field names, for example openListener for
    // productInfoListener, and the parent's toString is appended after the closing brace.
    return "OrderProductModel_{"
        + "openListener=" + productInfoListener
        + ", reviewListener=" + orderActionListener
        + ", openInfoListener=" + reviewListener
        + ", orderProduct=" + orderProduct
        + ", actionLog=" + actionLogStatus
        + ", orderInfo=" + hasEditAction
        + ", dividerVisible=" + isDividerVisible
        + ", needCustomBackground=" + useOrderStatusStyle
        + ", needClickableForeground=" + showSelectableBackground
        + ", canReorderProduct=" + showReorder
        + ", canAddReview=" + showReview
        + ", prime=" + isPendingPayment
        + "}"
        + super.toString();
  }

  @Override
  public OrderProductModel.OrderProductHolder createNewHolder(android.view.ViewParent parent) {
    // parent is not read; each call makes a fresh holder for Epoxy to fill.
    return new OrderProductModel.OrderProductHolder();
  }

  @Override
  public void unbind(OrderProductModel.OrderProductHolder holder) {
    // Nothing to release when unbound.
  }
}
