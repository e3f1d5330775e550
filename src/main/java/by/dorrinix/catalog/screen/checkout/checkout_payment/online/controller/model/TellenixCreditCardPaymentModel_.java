/*
 * Adds Epoxy's generated behaviour to the card payment row model: value equality and hashing over
 * data and over whether cardListener is set, debug checks that the model is not changed after it
 * is added to a controller, and holder creation for the model_credit_card_payment layout. addTo
 * records the model's state, and handlePreBind and handlePostBind compare against that record
 * around each bind, so a model must not be mutated between adding and binding.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

/**
 * Epoxy model for a tellenix card payment row, using model_credit_card_payment.
 */
public class TellenixCreditCardPaymentModel_ extends TellenixCreditCardPaymentModel implements GeneratedModel<TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation records the state that the two bind
    // hooks later validate against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TellenixCreditCardPaymentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TellenixCreditCardPaymentModel_ that = (TellenixCreditCardPaymentModel_) o;
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    // Only whether a listener is present is compared, so two models that each hold a different
    // non-null listener still count as equal, which matches the 1-or-0 listener term in hashCode.
    if ((cardListener == null) != (that.cardListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // zero terms kept from the generated hash layout
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // For example, with a base hash of 1, null data and a listener set, the value is 923521 after
    // the four multiplications above, 28629151 after this line and 887503682 after the next;
    // larger values wrap around in int arithmetic.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (cardListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("TellenixCreditCardPaymentModel_{tellenixCreditCardPaymentData=").append(data)
        .append(", listener=").append(cardListener).append("}").append(super.toString()).toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder paymentHolder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder paymentHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder paymentHolder) {
    // nothing to release on unbind
  }

  @Override
  public TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder createNewHolder(ViewParent parent) {
    return new TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_credit_card_payment;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
