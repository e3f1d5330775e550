package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus;
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus;
import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;
import hashing.ModelHashes;
import app.shop.model.ShopWarrantyEntity;

/**
 * Epoxy model for the shop block of an order. equals and hashCode cover every displayed field, so
 * an unchanged model compares equal. Listeners count only by whether they are set.
 */
public final class OrderShopModel2 extends OrderShopModel implements v_2<OrderShopModel.OrderShopHolder> {

  public OrderShopModel2() {
    super();
  }

  /**
   * Unlike the other setters, this one hands the ids to o() and writes no field itself.
   */
  public OrderShopModel2 setNumbers(Number[] ids) {
    o(ids);
    return this;
  }

  /**
   * Setter names differ from the fields they write: redScenario writes pendingPayment, setPrime
   * writes isPrepaid and setContacts writes shopDetails. Each setter calls q() before the
   * assignment; keep that order in new setters.
   */
  public OrderShopModel2 redScenario(boolean redScenario) {
    q();
    this.pendingPayment = redScenario;
    return this;
  }

  public OrderShopModel2 setContacts(ShopWarrantyEntity shopDetails) {
    q();
    this.shopDetails = shopDetails;
    return this;
  }

  public OrderShopModel2 setPrime(boolean prime) {
    q();
    this.isPrepaid = prime;
    return this;
  }

  public OrderShopModel2 setOpenShopListener(OrderInfoController.OrderInfoListener openShopListener) {
    q();
    this.listener = openShopListener;
    return this;
  }

  public OrderShopModel2 actionLog(OrderActionLogStatus actionLog) {
    q();
    this.actionLogStatus = actionLog;
    return this;
  }

  /**
   * Only clears highlighted, and no setter in this class sets it to true. The same holds for
   * ripple below.
   */
  public OrderShopModel2 clearNeedCustomBackground() {
    q();
    this.highlighted = false;
    return this;
  }

  public OrderShopModel2 paymentStatus(PaymentStatus paymentStatus) {
    q();
    this.paymentStatus = paymentStatus;
    return this;
  }

  public OrderShopModel2 clearNeedClickableForeground() {
    q();
    this.ripple = false;
    return this;
  }

  @Override
  public q m(long id) {
    super.m(id);
    return this;
  }

  /**
   * The model goes to addInternal before e(controller) runs.
   */
  @Override
  public void d(m_2 controller) {
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public OrderShopModel.OrderShopHolder w() {
    return new OrderShopModel.OrderShopHolder();
  }

  @Override
  public void t(OrderShopModel.OrderShopHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void a(OrderShopModel.OrderShopHolder object, int position) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, OrderShopModel.OrderShopHolder object) {
    u(position, "The model was changed during the bind call.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderShopModel2)) return false;
    if (!super.equals(o)) return false;
    OrderShopModel2 that = (OrderShopModel2) o;
    if ((shop != null ? !shop.equals(that.shop) : that.shop != null)) return false;
    if ((shopDetails != null ? !shopDetails.equals(that.shopDetails) : that.shopDetails != null)) return false;
    if (collapsed != that.collapsed) return false;
    // Listeners compare by nullness only, so replacing one non-null listener with another leaves
    // the models equal. hashCode mirrors this with a 1 or 0 term.
    if ((listener == null) != (that.listener == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if (highlighted != that.highlighted) return false;
    if ((actionLogStatus != null ? !actionLogStatus.equals(that.actionLogStatus) : that.actionLogStatus != null)) return false;
    if (ripple != that.ripple) return false;
    if ((paymentStatus != null ? !paymentStatus.equals(that.paymentStatus) : that.paymentStatus != null)) return false;
    if ((orderStatus != null ? !orderStatus.equals(that.orderStatus) : that.orderStatus != null)) return false;
    if (pendingPayment != that.pendingPayment) return false;
    if (isPrepaid != that.isPrepaid) return false;
    return (link != null ? link.equals(that.link) : that.link == null);
  }

  @Override
  public int hashCode() {
    int result = ModelHashes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += (shop != null ? shop.hashCode() : 0);
    result = 31 * result + (shopDetails != null ? shopDetails.hashCode() : 0);
    result = 31 * result + (collapsed ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (highlighted ? 1 : 0);
    result = 31 * result + (actionLogStatus != null ? actionLogStatus.hashCode() : 0);
    result = 31 * result + (ripple ? 1 : 0);
    result = 31 * result + (paymentStatus != null ? paymentStatus.hashCode() : 0);
    result = 31 * result + (orderStatus != null ? orderStatus.hashCode() : 0);
    result = 31 * result + (pendingPayment ? 1 : 0);
    result = 31 * result + (isPrepaid ? 1 : 0);
    result = 31 * result + (link != null ? link.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use other names than the fields; for example, canAddFeedback prints collapsed and
    // orderKey prints link. Search logs by the label.
    return "OrderShopModel_{"
        + "shop=" + shop
        + ", contacts=" + shopDetails
        + ", canAddFeedback=" + collapsed
        + ", openShopListener=" + listener
        + ", shopContactsListener=" + clickListener
        + ", needCustomBackground=" + highlighted
        + ", actionLog=" + actionLogStatus
        + ", needClickableForeground=" + ripple
        + ", paymentStatus=" + paymentStatus
        + ", orderStatus=" + orderStatus
        + ", redScenario=" + pendingPayment
        + ", prime=" + isPrepaid
        + ", orderKey=" + link
        + "}"
        + super.toString();
  }
}
