/*
 * Epoxy model for the add-card row, inflated from model_credit_card_add. Its identity for diffing
 * covers the chosen payment, the progress, title, divider, clear and empty-cards values, and the
 * base model. The listener counts only by whether it is set, so swapping one listener instance for
 * another is not a change. The bind hooks check that none of these fields changed after the model
 * was added or while it was being bound.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class AddCreditCardModel_ extends AddCreditCardModel implements GeneratedModel<AddCreditCardModel.AddCreditCardHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<AddCreditCardModel.AddCreditCardHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddCreditCardModel.AddCreditCardHolder createNewHolder(ViewParent parent) {
    return new AddCreditCardModel.AddCreditCardHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_credit_card_add;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final AddCreditCardModel.AddCreditCardHolder object, final int position) {
    validateStateHasntChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AddCreditCardModel.AddCreditCardHolder object, final int position) {
    validateStateHasntChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(AddCreditCardModel.AddCreditCardHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AddCreditCardModel_)) return false;
    if (!super.equals(o)) return false;
    AddCreditCardModel_ that = (AddCreditCardModel_) o;
    // Null-safe comparison: two nulls match, while a null on only one side makes the models
    // differ.
    if (paymentChoose != null ? !paymentChoose.equals(that.paymentChoose) : that.paymentChoose != null) {
      return false;
    }
    // Only presence is compared, which matches the 1-or-0 term in hashCode, so equal models keep
    // equal hashes.
    if ((listener == null) != (that.listener == null)) return false;
    if (addCardProgress != that.addCardProgress) return false;
    if (title != that.title) return false;
    if (withDivider != that.withDivider) return false;
    if (clear != that.clear) return false;
    if (isEmptyCards != that.isEmptyCards) return false;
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
    result = 31 * result + (paymentChoose != null ? paymentChoose.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    // Each boolean flag adds 1 when true and 0 when false. With all other terms equal, setting
    // addCardProgress alone raises the final hash by 923521 (31 to the fourth power, one factor
    // per later term), before overflow.
    result = 31 * result + (addCardProgress ? 1 : 0);
    result = 31 * result + title;
    result = 31 * result + (withDivider ? 1 : 0);
    result = 31 * result + (clear ? 1 : 0);
    result = 31 * result + (isEmptyCards ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("AddCreditCardModel_{paymentChoose=").append(paymentChoose)
        .append(", listener=").append(listener)
        .append(", addCardProgress=").append(addCardProgress)
        .append(", title=").append(title)
        .append(", withDivider=").append(withDivider)
        .append(", clear=").append(clear)
        .append(", isEmptyCards=").append(isEmptyCards)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
