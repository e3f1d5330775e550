package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;
import hashing.ModelHashes;

public final class OrderCostModel2 extends OrderCostModel implements v_2<OrderCostModel.OrderCostHolder> {

  public OrderCostModel2() {
    super();
  }

  /**
   * Only ever sets allNotDelivered to true. Nothing in this class sets it back to false.
   */
  public OrderCostModel2 allProductsCanceled() {
    q();
    this.allNotDelivered = true;
    return this;
  }

  public OrderCostModel2 count(int count) {
    q();
    this.count = count;
    return this;
  }

  public OrderCostModel2 cost(String cost) {
    q();
    this.cost = cost;
    return this;
  }

  /**
   * Does the same as m(id) but returns OrderCostModel2, so chained setters stay available.
   */
  public OrderCostModel2 withId(long id) {
    super.m(id);
    return this;
  }

  @Override
  public q m(long id) {
    super.m(id);
    return this;
  }

  @Override
  public void d(m_2 controller) {
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public OrderCostModel.OrderCostHolder w() {
    return new OrderCostModel.OrderCostHolder();
  }

  @Override
  public void t(OrderCostModel.OrderCostHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void a(OrderCostModel.OrderCostHolder object, int position) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, OrderCostModel.OrderCostHolder object) {
    u(position, "The model was changed during the bind call.");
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
    int result = ModelHashes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // This is plain int arithmetic, so large values wrap silently. Example: a first-step value of
    // 5, count 2, cost null and allNotDelivered false give 31 * (31 * 7 + 0) + 0 = 6727.
    result += count;
    result = 31 * result + (cost != null ? cost.hashCode() : 0);
    result = 31 * result + (allNotDelivered ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderCostModel_{"
        + "quantity=" + count
        + ", cost=" + cost
        + ", allProductsCanceled=" + allNotDelivered
        + "}"
        + super.toString();
  }
}
