/*
 * Epoxy model for one saved-card row, holding the card, the payment choice, the price and a
 * listener. Each setter runs onMutation and returns the builder. When debug validation is on,
 * addTo stores the hash, and both bind hooks compare against it so that a model edited after
 * adding is rejected.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for model_raldavia_card. The card, the payment choice and the price take part in
 * equality by value, so a change in any of them rebinds the row.
 */
public class RaldaviaCardModel_ extends RaldaviaCardModel implements GeneratedModel<RaldaviaCardModel.RaldaviaCardHolder>, RaldaviaCardModelBuilder {
  @Override
  public int getDefaultLayout() {
    return R.layout.model_raldavia_card;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, RaldaviaCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because the hash stored here becomes the reference for
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RaldaviaCardModel_)) return false;
    if (!super.equals(o)) return false;
    RaldaviaCardModel_ that = (RaldaviaCardModel_) o;
    if (creditCard != null ? !creditCard.equals(that.creditCard) : that.creditCard != null) return false;
    if (paymentChoose != null ? !paymentChoose.equals(that.paymentChoose) : that.paymentChoose != null) return false;
    if (priceContainer != null ? !priceContainer.equals(that.priceContainer) : that.priceContainer != null) return false;
    // Only whether a listener is set matters; a new listener instance on each build does not by
    // itself mark the row as changed.
    if ((null == listener) != (null == that.listener)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four constant zeros multiply the parent hash by 923521: for h = 1 the total is 923521
    // before creditCard is mixed in, and int overflow wraps silently.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (creditCard != null ? creditCard.hashCode() : 0);
    result = 31 * result + (paymentChoose != null ? paymentChoose.hashCode() : 0);
    result = 31 * result + (priceContainer != null ? priceContainer.hashCode() : 0);
    // Mirrors equals: any set listener adds 1, so two different listeners hash alike.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RaldaviaCardModel_{"
        + "credictCard=" + creditCard
        + ", paymentChoose=" + paymentChoose
        + ", raldaviaPrice=" + priceContainer
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public RaldaviaCardHolder createNewHolder(ViewParent parent) {
    return new RaldaviaCardHolder();
  }

  @Override
  public void handlePostBind(RaldaviaCardHolder object, int position) {
    // Runs after bind. A setter called from inside bind changes the hash, and under debug
    // validation the check throws here and reports the position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RaldaviaCardHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RaldaviaCardModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RaldaviaCardModelBuilder paymentChoose(PaymentChoose paymentChoose) {
    this.onMutation();
    this.paymentChoose = paymentChoose;
    return this;
  }

  @Override
  public RaldaviaCardModelBuilder raldaviaPrice(RaldaviaPriceContainer price) {
    this.onMutation();
    this.priceContainer = price;
    return this;
  }

  @Override
  public RaldaviaCardModelBuilder listener(RaldaviaCardModel.RaldaviaCardListener listener) {
    this.onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public RaldaviaCardModelBuilder creditCard(CreditCardEntity card) {
    this.onMutation();
    this.creditCard = card;
    return this;
  }
}
