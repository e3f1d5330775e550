/*
 * Epoxy model for a cashless payment row that inflates model_cashless and creates a fresh holder
 * for each view. Text passed through the builder becomes only the model id. Equality, hash and
 * string therefore add no fields to the base model. The pre- and post-bind hooks check that the
 * model was not changed after it was added to a controller or while it was being bound.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class PaymentCashlessModel_ extends PaymentCashlessModel implements GeneratedModel<PaymentCashlessModel.PaymentCashlessHolder>, PaymentCashlessModelBuilder {
  @Override
  public PaymentCashlessModelBuilder text(CharSequence text) {
    // Epoxy derives the numeric id from the text; the text itself is not kept in any field here.
    id(text);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so that later bind-time checks can detect changes made after this
    // point.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<PaymentCashlessModel.PaymentCashlessHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentCashlessModel.PaymentCashlessHolder createNewHolder(ViewParent parent) {
    return new PaymentCashlessModel.PaymentCashlessHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_cashless;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PaymentCashlessModel.PaymentCashlessHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaymentCashlessModel.PaymentCashlessHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PaymentCashlessModel.PaymentCashlessHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentCashlessModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed zero terms follow the base hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The result is the base hash times 923521 (31 to the fourth power), wrapping on int overflow;
    // a base hash of 2 gives 1847042.
    return result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("PaymentCashlessModel_{}")
        .append(super.toString())
        .toString();
  }
}
