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
  public void c1(EpoxyController controller) {
    controller.addInternal(this);
    d1(controller);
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
    // Must use the same fields as equals so that equal models hash equally. With a base hash of 0,
    // cardsVisible true and placeholderVisible false, the empty steps leave 0, then the result is
    // 1, then 31.
    int result = super.hashCode();
    // zero terms kept from the generated hash layout
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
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
  public void R0(EpoxyViewHolder holder, RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder placeholder,
      int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void q(RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder placeholder, int position) {
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void t1(RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder placeholder) {
    // nothing to release on unbind
  }

  @Override
  public RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder w1(ViewParent parent) {
    return new RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder();
  }

  @Override
  public int i1() {
    return R.layout.model_raldavia_placeholder;
  }

  @Override
  public RaldaviaPaymentPlaceholderModelBuilder loading(boolean placeholderVisible) {
    q1();
    this.placeholderVisible = placeholderVisible;
    return this;
  }

  @Override
  public RaldaviaPaymentPlaceholderModelBuilder divider(boolean cardsVisible) {
    q1();
    this.cardsVisible = cardsVisible;
    return this;
  }

  @Override
  public RaldaviaPaymentPlaceholderModelBuilder id(CharSequence key) {
    m1(key);
    return this;
  }

  @Override
  public EpoxyModel l1(long id) {
    super.l1(id);
    return this;
  }
}
