/*
 * Epoxy model for a checkout placeholder row inflated from model_checkout_placeholder, with
 * titleResId as its only field beyond the base model. equals, hashCode and toString include that
 * field after the base values. The bind hooks check it was not changed after the model was added
 * or during binding.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class CheckoutPlaceholderModel_ extends CheckoutPlaceholderModel implements GeneratedModel<CheckoutPlaceholderModel.CheckoutPlaceholderHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<CheckoutPlaceholderModel.CheckoutPlaceholderHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckoutPlaceholderModel.CheckoutPlaceholderHolder createNewHolder(ViewParent parent) {
    return new CheckoutPlaceholderModel.CheckoutPlaceholderHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_checkout_placeholder;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CheckoutPlaceholderModel.CheckoutPlaceholderHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CheckoutPlaceholderModel.CheckoutPlaceholderHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CheckoutPlaceholderModel.CheckoutPlaceholderHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CheckoutPlaceholderModel_)) return false;
    if (!super.equals(o)) return false;
    CheckoutPlaceholderModel_ that = (CheckoutPlaceholderModel_) o;
    // Compared by value with equals, treating two nulls as equal, so rebuilt models with the same
    // title resource count as unchanged.
    if (titleResId != null ? !titleResId.equals(that.titleResId) : that.titleResId != null) {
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
    // With a null titleResId the whole hash is the base hash times 28629151 (31 to the fifth
    // power), wrapping on overflow.
    result = 31 * result + (titleResId != null ? titleResId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label says title while the value printed is titleResId, followed by the base model's
    // string.
    return ClockUtils.newBuilder("CheckoutPlaceholderModel_{title=").append(titleResId)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
