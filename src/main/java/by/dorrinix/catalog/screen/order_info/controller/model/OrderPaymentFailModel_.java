/*
 * Models the payment-failure row of the order info screen as a list item bound to
 * R.layout.order_payment_fail. equals and hashCode decide whether two versions of the row differ.
 * They combine the parent's result with the card, installments, payment type, deadline date,
 * message and replenish flag, and they count the listener only by whether it is set. addTo records
 * the model's state, and the pre- and post-bind hooks recheck it, so fields must be settled before
 * the model is added and left alone while it binds.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderPaymentFailModel_ extends OrderPaymentFailModel implements GeneratedModel<OrderPaymentFailModel.OrderPaymentFailHolder> {

  public OrderPaymentFailModel_() {
    super();
  }

  /**
   * Returns the general EpoxyModel type, so a chain continued after this call loses this class's
   * own type.
   */
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The add comes first; the validation step that follows records the state the bind hooks later
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderPaymentFailModel.OrderPaymentFailHolder object,
      int position) {
    // Fails with this message if a field that feeds hashCode changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderPaymentFailModel.OrderPaymentFailHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OrderPaymentFailModel.OrderPaymentFailHolder createNewHolder(ViewParent parent) {
    return new OrderPaymentFailModel.OrderPaymentFailHolder();
  }

  @Override
  public void unbind(OrderPaymentFailModel.OrderPaymentFailHolder holder) {
    // Nothing to release on unbind.
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_payment_fail;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderPaymentFailModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderPaymentFailModel_ that = (OrderPaymentFailModel_) o;
    // Listeners are compared by presence only: two models holding different non-null listeners are
    // equal, so swapping the callback alone does not count as a change.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (creditCard != null ? !creditCard.equals(that.creditCard) : that.creditCard != null) {
      return false;
    }
    if (installments != null ? !installments.equals(that.installments) : that.installments != null) {
      return false;
    }
    if (paymentType != null ? !paymentType.equals(that.paymentType) : that.paymentType != null) {
      return false;
    }
    if (leftTimeDate != null ? !leftTimeDate.equals(that.leftTimeDate) : that.leftTimeDate != null) {
      return false;
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    return showReplenish == that.showReplenish;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each of these four steps multiplies by 31 and adds zero, so together they only scale the
    // parent's hash by 31^4 = 923521 before the field terms are mixed in.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Mirrors equals: a set listener adds 1 whatever its identity, which keeps the hashes of equal
    // models equal.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (creditCard != null ? creditCard.hashCode() : 0);
    result = 31 * result + (installments != null ? installments.hashCode() : 0);
    result = 31 * result + (paymentType != null ? paymentType.hashCode() : 0);
    result = 31 * result + (leftTimeDate != null ? leftTimeDate.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (showReplenish ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Several labels differ from the field names: installments prints as raldaviaTerm,
    // leftTimeDate as leftTime, message as orderKey and showReplenish as showOnReplenish.
    return "OrderPaymentFailModel_{" +
        "listener=" + listener +
        ", creditCard=" + creditCard +
        ", raldaviaTerm=" + installments +
        ", paymentType=" + paymentType +
        ", leftTime=" + leftTimeDate +
        ", orderKey=" + message +
        ", showOnReplenish=" + showReplenish +
        "}" + super.toString();
  }
}
