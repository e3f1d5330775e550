/*
 * Adds Epoxy's generated behaviour to the placeholder row model: the builder setters loading and
 * divider, value equality and hashing over the two visibility flags, debug checks against changes
 * after the model is added to a controller, and holder creation for the model_raldavia_placeholder
 * layout. Each setter calls onMutation before writing its flag, so a change made after adding can
 * be caught. addTo records the state, and the bind hooks compare against it.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

/**
 * Epoxy model for the Raldavia placeholder; equality and hash cover cardsVisible and
 * placeholderVisible on top of the base model's state.
 */
public class RaldaviaPaymentPlaceholderModel_ extends RaldaviaPaymentPlaceholderModel implements GeneratedModel<RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder>, RaldaviaPaymentPlaceholderModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RaldaviaPaymentPlaceholderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RaldaviaPaymentPlaceholderModel_ that = (RaldaviaPaymentPlaceholderModel_) o;
    // The flags are checked after the base state, so two models with the same base state but
    // different visibility compare as different rows.
    if (cardsVisible != that.cardsVisible) {
      return false;
    }
    if (placeholderVisible != that.placeholderVisible) {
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
    // For example, with a base hash of 0, cardsVisible true and placeholderVisible false, this
    // line gives 0 * 31 + 1 = 1 and the next gives 1 * 31 + 0 = 31.
    result = 31 * result + (cardsVisible ? 1 : 0);
    result = 31 * result + (placeholderVisible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("RaldaviaPaymentPlaceholderModel_{isEmpty=").append(cardsVisible)
        .append(", installmentPriceIsDifferent=").append(placeholderVisible).append("}")
        .append(super.toString()).toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder placeholder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder placeholder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder placeholder) {
    // nothing to release on unbind
  }

  @Override
  public RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder createNewHolder(ViewParent parent) {
    return new RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_raldavia_placeholder;
  }

  @Override
  public RaldaviaPaymentPlaceholderModelBuilder loading(boolean placeholderVisible) {
    // onMutation runs before the field is written, so Epoxy's debug validation can reject the
    // change when the model has already been added to a controller.
    onMutation();
    this.placeholderVisible = placeholderVisible;
    return this;
  }

  @Override
  public RaldaviaPaymentPlaceholderModelBuilder divider(boolean cardsVisible) {
    onMutation();
    // The divider setter writes cardsVisible, so equality, hashing and toString see this change
    // through that flag.
    this.cardsVisible = cardsVisible;
    return this;
  }

  @Override
  public RaldaviaPaymentPlaceholderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
