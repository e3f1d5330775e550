/*
 * Epoxy list model for the order's card payment row, holding the card, payment system, installment
 * price, note, selected flag, icon resource, listener and detailsVisible flag. Each setter calls
 * onMutation(), writes one inherited field and returns this, so the controller can chain them
 * before addTo. After the model is added, handlePreBind and handlePostBind check that it was not
 * altered between adding and binding or during the bind. equals and hashCode decide whether the
 * row changed, and they count the listener only by whether it is null.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;
import u7.CreditCardEntity;

public final class OrderCreditCardModel2 extends OrderCreditCardModel implements GeneratedModel<OrderCreditCardModel.OrderCreditCardHolder> {

  public OrderCreditCardModel2() {
    super();
  }

  /**
   * Setter names do not match the fields: useLoyaltyPoints writes selected, rightIcon writes
   * iconRes, paymentType writes paymentSystem, totalPrice writes installment and tellenixText
   * writes note. The boxed Boolean and Integer allow null, which equals and hashCode treat as a
   * value of its own.
   */
  public OrderCreditCardModel2 useLoyaltyPoints(Boolean useLoyaltyPoints) {
    onMutation();
    this.selected = useLoyaltyPoints;
    return this;
  }

  public OrderCreditCardModel2 rightIcon(Integer rightIcon) {
    onMutation();
    this.iconRes = rightIcon;
    return this;
  }

  public OrderCreditCardModel2 creditCard(CreditCardEntity creditCard) {
    onMutation();
    this.creditCard = creditCard;
    return this;
  }

  public OrderCreditCardModel2 paymentType(String paymentType) {
    onMutation();
    this.paymentSystem = paymentType;
    return this;
  }

  public OrderCreditCardModel2 totalPrice(OrderTotalPrice totalPrice) {
    onMutation();
    this.installment = totalPrice;
    return this;
  }

  public OrderCreditCardModel2 tellenixText(String tellenixText) {
    onMutation();
    this.note = tellenixText;
    return this;
  }

  public OrderCreditCardModel2 listener(OrderInfoController.OrderInfoListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Only sets detailsVisible to true; no setter here turns it back off.
   */
  public OrderCreditCardModel2 setDiffScreen() {
    onMutation();
    this.detailsVisible = true;
    return this;
  }

  /**
   * Returns the concrete type so more setters can follow, whereas id(long) returns EpoxyModel.
   */
  public OrderCreditCardModel2 withId(long id) {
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
  public OrderCreditCardModel.OrderCreditCardHolder createNewHolder(android.view.ViewParent parent) {
    return new OrderCreditCardModel.OrderCreditCardHolder();
  }

  @Override
  public void unbind(OrderCreditCardModel.OrderCreditCardHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCreditCardModel.OrderCreditCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderCreditCardModel.OrderCreditCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCreditCardModel2)) return false;
    if (!super.equals(o)) return false;
    OrderCreditCardModel2 that = (OrderCreditCardModel2) o;
    if ((creditCard != null ? !creditCard.equals(that.creditCard) : that.creditCard != null)) return false;
    if ((paymentSystem != null ? !paymentSystem.equals(that.paymentSystem) : that.paymentSystem != null)) return false;
    if ((installment != null ? !installment.equals(that.installment) : that.installment != null)) return false;
    if ((note != null ? !note.equals(that.note) : that.note != null)) return false;
    if ((selected != null ? !selected.equals(that.selected) : that.selected != null)) return false;
    if (detailsVisible != that.detailsVisible) return false;
    if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) return false;
    // Listeners are compared by null-ness alone, so two models with different non-null listeners
    // are still equal, and a new listener instance by itself does not make the row count as
    // changed.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public int hashCode() {
    // Uses the same fields in the same order as equals, multiplying by 31 at each step and leaving
    // a zero slot for deliveryPromotion. The listener adds 1 when set and 0 when null, which keeps
    // the hash consistent with the null-only listener check in equals.
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += (creditCard != null ? creditCard.hashCode() : 0);
    result = 31 * result + (paymentSystem != null ? paymentSystem.hashCode() : 0);
    result = 31 * result + (installment != null ? installment.hashCode() : 0);
    result = 31 * result + (note != null ? note.hashCode() : 0);
    result = 31 * result + (selected != null ? selected.hashCode() : 0);
    result = 31 * result + (detailsVisible ? 1 : 0);
    // deliveryPromotion is always false
    result = 31 * result;
    result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use other names than the fields; for example, price prints installment and
    // description prints note.
    return "OrderCreditCardModel_{"
        + "creditCardEntity=" + creditCard
        + ", paymentType=" + paymentSystem
        + ", price=" + installment
        + ", description=" + note
        + ", useLoyaltyPoints=" + selected
        + ", diffScreen=" + detailsVisible
        + ", deliveryPromotion=false"
        + ", rightIcon=" + iconRes
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
