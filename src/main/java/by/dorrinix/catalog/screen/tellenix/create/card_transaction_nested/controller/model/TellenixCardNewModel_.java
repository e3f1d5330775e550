/*
 * Epoxy row model that shows the model_credit_card_add layout with a new holder per view. It
 * checks before and after each bind that its state has not changed since addTo, and it defines row
 * identity through cardData and the listener. addTo runs the base registration first so the debug
 * validation has a registered model to track.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixCardNewModel_ extends TellenixCardNewModel implements GeneratedModel<TellenixCardNewModel.TellenixCardNewHolder> {
  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.model_credit_card_add;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixCardNewModel.TellenixCardNewHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixCardNewModel.TellenixCardNewHolder dataBindingHolder, final int position) {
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
  public void unbind(TellenixCardNewModel.TellenixCardNewHolder holder) {
  }

  @Override
  public TellenixCardNewModel.TellenixCardNewHolder createNewHolder(ViewParent parent) {
    return new TellenixCardNewModel.TellenixCardNewHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cardData != null ? cardData.hashCode() : 0);
    // Only whether a listener is set counts, as 1 or 0, so replacing one listener with another
    // leaves the hash unchanged.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixCardNewModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixCardNewModel_ that = (TellenixCardNewModel_) o;
    if (cardData != null ? !cardData.equals(that.cardData) : that.cardData != null) return false;
    // Matches the hash rule: two models with equal cardData are equal when both have a listener or
    // both lack one, whatever listener objects they hold.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public String toString() {
    // cardData is printed under the label data.
    return "TellenixCardNewModel_{" +
        "data=" + cardData +
        ", listener=" + listener +
        "}" + super.toString();
  }
}
