/*
 * Epoxy row model for the privacy entry, using the view_tellenix_privacy layout and a new holder
 * per view, with checks before and after each bind that its state has not changed since addTo.
 * Apart from the base fields, only whether a listener is set decides its identity.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixFillPrivacyModel_ extends TellenixFillPrivacyModel implements GeneratedModel<TellenixFillPrivacyModel.TellenixFillPrivacyHolder> {
  @Override
  public int getDefaultLayout() {
    return R.layout.view_tellenix_privacy;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixFillPrivacyModel.TellenixFillPrivacyHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixFillPrivacyModel.TellenixFillPrivacyHolder dataBindingHolder, final int position) {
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
  public void unbind(TellenixFillPrivacyModel.TellenixFillPrivacyHolder holder) {
  }

  @Override
  public TellenixFillPrivacyModel.TellenixFillPrivacyHolder createNewHolder(ViewParent parent) {
    return new TellenixFillPrivacyModel.TellenixFillPrivacyHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With base hash h and a listener set, the result is h·31^5 + 1; without a listener it is
    // h·31^5.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixFillPrivacyModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixFillPrivacyModel_ that = (TellenixFillPrivacyModel_) o;
    // Two privacy rows with equal base fields are therefore equal when both have a listener or
    // both lack one, even if the listener objects differ.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public String toString() {
    return "TellenixFillPrivacyModel_{" +
        "listener=" + listener +
        "}" + super.toString();
  }
}
