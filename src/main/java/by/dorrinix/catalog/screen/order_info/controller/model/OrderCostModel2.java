/*
 * Epoxy list model for an order's cost row: chained setters write count, cost and allNotDelivered
 * on the inherited OrderCostModel fields, each after onMutation(). The controller adds it through
 * addTo, and the pre- and post-bind hooks then check that it was not changed after being added or
 * while being bound. equals and hashCode cover the same three fields on top of the inherited
 * state, and Epoxy uses that comparison to decide whether the row changed.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderCostModel2 extends OrderCostModel implements GeneratedModel<OrderCostModel.OrderCostHolder> {

  public OrderCostModel2() {
    super();
  }

  /**
   * Can only set allNotDelivered to true; no setter in this class sets it back to false.
   */
  public OrderCostModel2 allProductsCanceled() {
    onMutation();
    this.allNotDelivered = true;
    return this;
  }

  public OrderCostModel2 count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public OrderCostModel2 cost(String cost) {
    onMutation();
    this.cost = cost;
    return this;
  }

  /**
   * Does the same as id(id) but returns OrderCostModel2, so chained setters stay available.
   */
  public OrderCostModel2 withId(long id) {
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
  public OrderCostModel.OrderCostHolder createNewHolder(android.view.ViewParent parent) {
    return new OrderCostModel.OrderCostHolder();
  }

  @Override
  public void unbind(OrderCostModel.OrderCostHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCostModel.OrderCostHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderCostModel.OrderCostHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCostModel2)) return false;
    if (!super.equals(o)) return false;
    OrderCostModel2 that = (OrderCostModel2) o;
    if (count != that.count) return false;
    if ((cost != null ? !cost.equals(that.cost) : that.cost != null)) return false;
    if (allNotDelivered != that.allNotDelivered) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in after the inherited hash with factor 31, in the same order equals
    // checks them. Example: count 2, cost null and allNotDelivered true give ((h + 2) * 31 + 0) *
    // 31 + 1, where h is the combined base value.
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += count;
    result = 31 * result + (cost != null ? cost.hashCode() : 0);
    result = 31 * result + (allNotDelivered ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels differ from the field names: quantity prints count and allProductsCanceled prints
    // allNotDelivered.
    return "OrderCostModel_{"
        + "quantity=" + count
        + ", cost=" + cost
        + ", allProductsCanceled=" + allNotDelivered
        + "}"
        + super.toString();
  }
}
