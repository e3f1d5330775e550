/*
 * Epoxy list model for the privacy item on the card transaction screen, built on
 * TellenixPrivacyModel. The controller adds it with addTo, which also registers it for debug
 * checks. handlePreBind and handlePostBind then check that its state still matches what was added.
 * setListener must run before the model is added, because onMutation lets Epoxy reject later
 * changes. equals and hashCode see the listener only as present or absent, so swapping one
 * listener for another is not a change.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class TellenixFillPrivacyModel extends by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixPrivacyModel implements GeneratedModel<by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixPrivacyModel.PrivacyHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixPrivacyModel.PrivacyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TellenixPrivacyModel.PrivacyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Every instance gets the same fixed string id, so Epoxy treats them as one item across
   * rebuilds.
   */
  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillPrivacyModel setFillPrivacyHolderId() {
    super.id("tellenixFillPrivacyHolder");
    return this;
  }

  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillPrivacyModel setListener(
      TellenixPrivacyModel.PrivacyListener listener) {
    // This must come before the assignment, so Epoxy can reject the change if the model has
    // already been added.
    onMutation();
    this.privacyListener = listener;
    return this;
  }

  @Override
  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixPrivacyModel.PrivacyHolder createNewHolder(android.view.ViewParent parent) {
    return new TellenixPrivacyModel.PrivacyHolder();
  }

  @Override
  public void unbind(TellenixPrivacyModel.PrivacyHolder object) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "TellenixFillPrivacyModel_{" +
        "listener=" + privacyListener +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixFillPrivacyModel)) return false;
    if (!super.equals(o)) return false;
    TellenixFillPrivacyModel that = (TellenixFillPrivacyModel) o;
    // Only nullness is compared, so two models with different non-null listeners are equal. A
    // fresh listener object on each rebuild therefore does not count as a change.
    if ((privacyListener == null) != (that.privacyListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // This adds 1 when a listener is set and 0 otherwise, matching the nullness-only check in
    // equals.
    result = result + (privacyListener != null ? 1 : 0);
    return result;
  }
}
