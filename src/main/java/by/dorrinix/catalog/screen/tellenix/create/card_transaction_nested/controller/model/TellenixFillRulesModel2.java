/*
 * Epoxy list model for the fill rules item, built on TellenixFillRulesModel and adding no fields
 * of its own. addTo adds it to the controller and registers it for debug checks. handlePreBind and
 * handlePostBind then confirm its state is unchanged around binding. Its id comes from
 * setFillRulesId or id(long), and equality and hashing defer to the parent's state.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class TellenixFillRulesModel2 extends by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillRulesModel implements GeneratedModel<by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillRulesModel.FillRulesHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixFillRulesModel.FillRulesHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TellenixFillRulesModel.FillRulesHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This fixed string id is shared by every instance, so successive rebuilds keep matching the
   * same list item.
   */
  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillRulesModel2 setFillRulesId() {
    super.id("tellenixFillRulesModel");
    return this;
  }

  @Override
  public by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillRulesModel.FillRulesHolder createNewHolder(android.view.ViewParent parent) {
    return new TellenixFillRulesModel.FillRulesHolder();
  }

  @Override
  public void unbind(TellenixFillRulesModel.FillRulesHolder object) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "TellenixFillRulesModel_{" +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixFillRulesModel2)) return false;
    // With no fields here, equality rests entirely on the class check above and the parent's
    // comparison.
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }
}
