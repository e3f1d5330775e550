/*
 * Epoxy model for the credit card payment row, built on OrderCreditCardModel. Chained setters call
 * onMutation() before writing a field, and Epoxy uses that call to reject changes to a model
 * already added to a controller. equals and hashCode cover the card, payment type, price,
 * description, loyalty flag, diffScreen, rightIcon and listener presence. The bind hooks throw if
 * that state changed after the model was added.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType;
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity;
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderCreditCardModel_ extends OrderCreditCardModel implements GeneratedModel, OrderCreditCardModelBuilder {
  public OrderCreditCardModelBuilder modelId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderCreditCardModelBuilder creditCardEntity(CreditCardEntity creditCardEntity) {
    // onMutation runs before the write, so a rejected change leaves the field untouched.
    onMutation();
    this.creditCardEntity = creditCardEntity;
    return this;
  }

  @Override
  public OrderCreditCardModelBuilder diffScreen(boolean diffScreen) {
    onMutation();
    this.diffScreen = diffScreen;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    OrderCreditCardHolder creditCardHolder = (OrderCreditCardHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Uses the given text as the model id.
  @Override
  public OrderCreditCardModelBuilder text(CharSequence text) {
    // The text is not kept in any field, so it has no effect on equals, hashCode or toString; it
    // only affects identity through the id.
    id(text);
    return this;
  }

  @Override
  public OrderCreditCardModelBuilder price(OrderTotalPriceEntity price) {
    onMutation();
    this.price = price;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first and then registered, so validation records the state after all
    // setters have run.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderCreditCardModel_)) return false;
    if (!super.equals(o)) return false;
    OrderCreditCardModel_ that = (OrderCreditCardModel_) o;
    if (creditCardEntity != null ? !creditCardEntity.equals(that.creditCardEntity) : that.creditCardEntity != null) return false;
    if (paymentType != null ? !paymentType.equals(that.paymentType) : that.paymentType != null) return false;
    if (price != null ? !price.equals(that.price) : that.price != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    // The Boolean is compared with equals, and a null value equals only another null. So null,
    // false and true are three distinct states for diffing.
    if (useLoyaltyPoints != null ? !useLoyaltyPoints.equals(that.useLoyaltyPoints) : that.useLoyaltyPoints != null) return false;
    if (diffScreen != that.diffScreen) return false;
    // rightIcon is compared here although the builder interface has no setter for it.
    if (rightIcon != null ? !rightIcon.equals(that.rightIcon) : that.rightIcon != null) return false;
    // Only listener presence counts, so rebuilding with a fresh listener object does not force a
    // rebind.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (creditCardEntity != null ? creditCardEntity.hashCode() : 0);
    result = 31 * result + (paymentType != null ? paymentType.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (useLoyaltyPoints != null ? useLoyaltyPoints.hashCode() : 0);
    result = 31 * result + (diffScreen ? 1 : 0);
    // This fixed zero step has no field of its own and only multiplies the running hash by 31.
    result = 31 * result + 0;
    result = 31 * result + (rightIcon != null ? rightIcon.hashCode() : 0);
    // Present listener adds 1 and absent adds 0, mirroring the null-only check in equals.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public OrderCreditCardModelBuilder paymentType(PaymentType paymentType) {
    onMutation();
    this.paymentType = paymentType;
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderCreditCardModelBuilder useLoyaltyPoints(Boolean useLoyaltyPoints) {
    // Accepts null, which equals and hashCode treat as a state of its own, hashing to 0.
    onMutation();
    this.useLoyaltyPoints = useLoyaltyPoints;
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    OrderCreditCardHolder creditCardHolder = (OrderCreditCardHolder) object;
    // Throws if the bind call changed any field that feeds hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OrderCreditCardModel_{" +
    "creditCardEntity=" + creditCardEntity +
    ", paymentType=" + paymentType +
    ", price=" + price +
    ", description=" + description +
    ", useLoyaltyPoints=" + useLoyaltyPoints +
    ", diffScreen=" + diffScreen +
    ", deliveryPromotion=" + false +
    ", rightIcon=" + rightIcon +
    ", listener=" + listener +
    "}" + super.toString();
  }

  @Override
  public OrderCreditCardModelBuilder description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public OrderCreditCardHolder createNewHolder(ViewParent parent) {
    // A new empty holder each time; Epoxy fills it from order_credit_card_view.
    return new OrderCreditCardHolder();
  }

  @Override
  public void unbind(OrderCreditCardHolder holder) {
    OrderCreditCardHolder creditCardHolder = (OrderCreditCardHolder) holder;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_credit_card_view;
  }

}
