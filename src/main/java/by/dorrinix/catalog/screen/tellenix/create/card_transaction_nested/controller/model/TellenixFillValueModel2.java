/*
 * Epoxy list model for the value entry item, built on TellenixFillValueModel with a listener and a
 * FillValueData payload. The controller calls setFillValueId, setListener and setData, then addTo,
 * which adds the model and records it for debug checks. handlePreBind and handlePostBind then
 * confirm nothing changed. Each setter calls onMutation first, so it must run before the model is
 * added. equals and hashCode compare the data by value but the listener only by presence, so new
 * data counts as a change while a new listener does not.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class TellenixFillValueModel2 extends by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel implements GeneratedModel<by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel.FillValueHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixFillValueModel.FillValueHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TellenixFillValueModel.FillValueHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This fixed id is shared by every instance, so successive builds match this item by id.
   */
  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel2 setFillValueId() {
    super.id("tellenixFillValue");
    return this;
  }

  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel2 setListener(
      TellenixCardTransactionController.TellenixCardTransactionListener listener) {
    onMutation();
    this.valueListener = listener;
    return this;
  }

  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel2 setData(
      TellenixFillValueModel.FillValueData data) {
    // As in setListener, calling onMutation before the assignment lets Epoxy refuse new data once
    // the model is added.
    onMutation();
    this.data = data;
    return this;
  }

  @Override
  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel.FillValueHolder createNewHolder(android.view.ViewParent parent) {
    return new TellenixFillValueModel.FillValueHolder();
  }

  @Override
  public void unbind(TellenixFillValueModel.FillValueHolder object) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "TellenixFillValueModel_{" +
        "listener=" + valueListener +
        ", data=" + data +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixFillValueModel2)) return false;
    if (!super.equals(o)) return false;
    TellenixFillValueModel2 that = (TellenixFillValueModel2) o;
    if ((valueListener == null) != (that.valueListener == null)) {
      return false;
    }
    // The check is null-safe: two null data values are equal, and one null with one non-null is
    // not. Otherwise FillValueData.equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Worked case: with parent part r, a set listener and null data, the result is 31 * (r + 1) +
    // 0. Swapping in any other non-null listener leaves it unchanged.
    result = 31 * (result + (valueListener != null ? 1 : 0));
    result = result + (data != null ? data.hashCode() : 0);
    return result;
  }
}
