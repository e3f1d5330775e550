package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus;
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus;
import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.shop.model.ShopWarrantyEntity;

/**
 * Epoxy model for the shop block of an order. equals and hashCode cover every displayed field, so
 * an unchanged model compares equal. Listeners count only by whether they are set.
 */
public final class OrderShopModel2 extends OrderShopModel implements GeneratedModel<OrderShopModel.OrderShopHolder> {

  public OrderShopModel2() {
    super();
  }

  /**
   * Unlike the other setters, this one hands the ids to id() and writes no field itself.
   */
  public OrderShopModel2 setNumbers(Number[] ids) {
    id(ids);
    return this;
  }

  /**
   * Setter names differ from the fields they write: redScenario writes pendingPayment, setPrime
   * writes isPrepaid and setContacts writes shopDetails. Each setter calls onMutation() before the
   * assignment; keep that order in new setters.
   */
  public OrderShopModel2 redScenario(boolean redScenario) {
    onMutation();
    this.pendingPayment = redScenario;
    return this;
  }

  public OrderShopModel2 setContacts(ShopWarrantyEntity shopDetails) {
    onMutation();
    this.shopDetails = shopDetails;
    return this;
  }

  public OrderShopModel2 setPrime(boolean prime) {
    onMutation();
    this.isPrepaid = prime;
    return this;
  }

  public OrderShopModel2 setOpenShopListener(OrderInfoController.OrderInfoListener openShopListener) {
    onMutation();
    this.listener = openShopListener;
    return this;
  }

  public OrderShopModel2 actionLog(OrderActionLogStatus actionLog) {
    onMutation();
    this.actionLogStatus = actionLog;
    return this;
  }

  /**
   * Only clears highlighted, and no setter in this class sets it to true. The same holds for
   * ripple below.
   */
  public OrderShopModel2 clearNeedCustomBackground() {
    onMutation();
    this.highlighted = false;
    return this;
  }

  public OrderShopModel2 paymentStatus(PaymentStatus paymentStatus) {
    onMutation();
    this.paymentStatus = paymentStatus;
    return this;
  }

  public OrderShopModel2 clearNeedClickableForeground() {
    onMutation();
    this.ripple = false;
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The model goes to addInternal before addWithDebugValidation(controller) runs.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OrderShopModel.OrderShopHolder createNewHolder(android.view.ViewParent parent) {
    return new OrderShopModel.OrderShopHolder();
  }

  @Override
  public void unbind(OrderShopModel.OrderShopHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderShopModel.OrderShopHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderShopModel.OrderShopHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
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
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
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
