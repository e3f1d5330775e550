/*
 * Epoxy model for the add-card row, carrying the payment choice, the price, a listener and four
 * flags. Its setters write through onMutation and return the builder. equals and hashCode feed
 * Epoxy's diff, and the bind hooks reject a model whose hash changed after addTo.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AddRaldaviaCardModel_ extends AddRaldaviaCardModel implements GeneratedModel<AddRaldaviaCardModel.AddRaldaviaCardHolder>, AddRaldaviaCardModelBuilder {
  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.model_raldavia_card_add;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, AddRaldaviaCardHolder object, int position) {
    // With debug validation on, this throws if the hash no longer equals the one stored by addTo,
    // for example after a setter ran on a model that was already added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddRaldaviaCardModel_)) return false;
    if (!super.equals(o)) return false;
    AddRaldaviaCardModel_ that = (AddRaldaviaCardModel_) o;
    if (paymentChoice != null ? !paymentChoice.equals(that.paymentChoice) : that.paymentChoice != null) return false;
    if (priceContainer != null ? !priceContainer.equals(that.priceContainer) : that.priceContainer != null) return false;
    // The listener counts only by nullness: swapping one non-null listener for another leaves
    // equals true, so Epoxy sees no change from that swap alone.
    if ((null == listener) != (null == that.listener)) return false;
    // The four flags compare by value, so toggling any one of them, say rulesLocked from false to
    // true, makes the model unequal and the row rebinds.
    if (rulesLocked != that.rulesLocked) return false;
    if (showTopDivider != that.showTopDivider) return false;
    if (saveChecked != that.saveChecked) return false;
    if (hasSavedCards != that.hasSavedCards) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (paymentChoice != null ? paymentChoice.hashCode() : 0);
    result = 31 * result + (priceContainer != null ? priceContainer.hashCode() : 0);
    // The listener adds 1 or 0, which keeps hashCode in line with the null-only check in equals.
    result = 31 * result + (listener != null ? 1 : 0);
    // Each flag adds 1 or 0 after the running total is multiplied by 31: with prior total r and
    // rulesLocked true, the result is 31r + 1.
    result = 31 * result + (rulesLocked ? 1 : 0);
    result = 31 * result + (showTopDivider ? 1 : 0);
    result = 31 * result + (saveChecked ? 1 : 0);
    result = 31 * result + (hasSavedCards ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels carry the setter names rather than the field names: addCardProgress shows
    // rulesLocked, withDivider shows showTopDivider, clear shows saveChecked and isEmptyCards
    // shows hasSavedCards.
    return "AddRaldaviaCardModel_{"
        + "paymentChoose=" + paymentChoice
        + ", raldaviaPrice=" + priceContainer
        + ", listener=" + listener
        + ", addCardProgress=" + rulesLocked
        + ", withDivider=" + showTopDivider
        + ", clear=" + saveChecked
        + ", isEmptyCards=" + hasSavedCards
        + "}"
        + super.toString();
  }

  @Override
  public AddRaldaviaCardHolder createNewHolder(ViewParent parent) {
    return new AddRaldaviaCardHolder();
  }

  @Override
  public void handlePostBind(AddRaldaviaCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Does nothing with the holder when the row is recycled.
   */
  @Override
  public void unbind(AddRaldaviaCardHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder addCardProgress(boolean addCardProgress) {
    this.onMutation();
    this.rulesLocked = addCardProgress;
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder withDivider(boolean withDivider) {
    this.onMutation();
    this.showTopDivider = withDivider;
    return this;
  }

  @Override
  public AddRaldaviaCardModel_ id(CharSequence key) {
    // Returns the concrete model rather than the builder type, so a chain that starts with id can
    // go on to the model's own methods.
    super.id(key);
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder listener(AddRaldaviaCardListener listener) {
    this.onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder raldaviaPrice(RaldaviaPriceContainer price) {
    this.onMutation();
    this.priceContainer = price;
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder paymentChoose(PaymentChoose paymentChose) {
    this.onMutation();
    this.paymentChoice = paymentChose;
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder clear(boolean clear) {
    this.onMutation();
    this.saveChecked = clear;
    return this;
  }

  @Override
  public AddRaldaviaCardModelBuilder isEmptyCards(boolean isEmptyCards) {
    this.onMutation();
    this.hasSavedCards = isEmptyCards;
    return this;
  }
}
