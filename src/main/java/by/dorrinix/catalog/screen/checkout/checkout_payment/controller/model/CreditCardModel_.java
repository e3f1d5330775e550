/*
 * Epoxy model for one saved-card row, inflated from model_credit_card. It is compared on the card,
 * the selected method, the raldaviaInfo value and whether a listener is set. Keeping equals and
 * hashCode in step on these fields lets the controller's diffing tell rows that need rebinding
 * from unchanged ones. The bind hooks check that none of them changed after the model was added or
 * during binding.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class CreditCardModel_ extends CreditCardModel implements GeneratedModel<CreditCardModel.CreditCardHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<CreditCardModel.CreditCardHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditCardModel.CreditCardHolder createNewHolder(ViewParent parent) {
    return new CreditCardModel.CreditCardHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_credit_card;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CreditCardModel.CreditCardHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CreditCardModel.CreditCardHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CreditCardModel.CreditCardHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CreditCardModel_)) return false;
    if (!super.equals(o)) return false;
    CreditCardModel_ that = (CreditCardModel_) o;
    // Null-safe value comparison: both null match, while a null on only one side makes the models
    // differ.
    if (creditCard != null ? !creditCard.equals(that.creditCard) : that.creditCard != null) {
      return false;
    }
    if (selectedMethod != null ? !selectedMethod.equals(that.selectedMethod) : that.selectedMethod != null) {
      return false;
    }
    // A different listener instance is not a change; only whether one is set counts, matching the
    // 1-or-0 hash term.
    if ((listener == null) != (that.listener == null)) return false;
    if (raldaviaInfo != null ? !raldaviaInfo.equals(that.raldaviaInfo) : that.raldaviaInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed zero terms come before the fields.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (creditCard != null ? creditCard.hashCode() : 0);
    result = 31 * result + (selectedMethod != null ? selectedMethod.hashCode() : 0);
    // With everything else equal, setting a listener raises the hash by 31, because only the
    // raldaviaInfo term follows.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (raldaviaInfo != null ? raldaviaInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label paymentChoose differs from the field name (selectedMethod).
    return ClockUtils.newBuilder("CreditCardModel_{creditCard=").append(creditCard)
        .append(", paymentChoose=").append(selectedMethod)
        .append(", listener=").append(listener)
        .append(", raldaviaInfo=").append(raldaviaInfo)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
