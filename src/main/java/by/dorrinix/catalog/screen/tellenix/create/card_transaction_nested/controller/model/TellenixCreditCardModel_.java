/*
 * Epoxy row model for one saved card, bound to the tellenix_model_credit_card layout through a
 * holder created per view. Before and after each bind it checks that the model has not changed
 * since it was added to a controller. addTo enables that check only after the base registration
 * has run.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Row model for one card. Rows are compared by tellenixCard value and by whether a listener is
 * present.
 */
public class TellenixCreditCardModel_ extends TellenixCreditCardModel implements GeneratedModel<TellenixCreditCardModel.TellenixCreditCardHolder> {
  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.tellenix_model_credit_card;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixCreditCardModel.TellenixCreditCardHolder dataBindingHolder, final int position) {
    // Changing tellenixCard or the listener between addTo and binding alters the hash, and this
    // check reports that change.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixCreditCardModel.TellenixCreditCardHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(TellenixCreditCardModel.TellenixCreditCardHolder holder) {
  }

  @Override
  public TellenixCreditCardModel.TellenixCreditCardHolder createNewHolder(ViewParent parent) {
    return new TellenixCreditCardModel.TellenixCreditCardHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero terms only scale the running value by 31 each. With base hash h, a null
    // tellenixCard and a listener set, the result is h·31^6 + 1, wrapping on int overflow.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (tellenixCard != null ? tellenixCard.hashCode() : 0);
    // Counts the listener as 1 or 0, matching equals, so equal models always share a hash.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixCreditCardModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixCreditCardModel_ that = (TellenixCreditCardModel_) o;
    // A null tellenixCard equals only another null tellenixCard.
    if (tellenixCard != null ? !tellenixCard.equals(that.tellenixCard) : that.tellenixCard != null) return false;
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public String toString() {
    return "TellenixCreditCardModel_{" +
        "tellenixCard=" + tellenixCard +
        ", listener=" + listener +
        "}" + super.toString();
  }
}
