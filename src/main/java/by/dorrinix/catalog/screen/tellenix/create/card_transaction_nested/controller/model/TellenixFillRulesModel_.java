/*
 * Epoxy list model for the fill-rules row. It inflates view_tellenix_fill_rules and creates a new
 * holder on each request. It adds no fields of its own, so equality and hashing come from the
 * parent class. Around each bind it checks that the model was not altered after the controller
 * took it.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixFillRulesModel_ extends TellenixFillRulesModel
  implements GeneratedModel<TellenixFillRulesModel.TellenixFillRulesHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TellenixFillRulesHolder object, int position) {
    // Epoxy throws with this message if the model's state differs from what was recorded when it
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void unbind(TellenixFillRulesHolder holder) {
    // Nothing to do on unbind.
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    // Registration must come first, because addWithDebugValidation then records the state that
    // both bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePostBind(TellenixFillRulesHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public int getDefaultLayout() {
    return R.layout.view_tellenix_fill_rules;
  }
  
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TellenixFillRulesModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // The added zeros change nothing: a parent hash of 1 gives 31^4 = 923521.
    return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
  }
  
  @Override
  public String toString() {
    return "TellenixFillRulesModel_{" +
        "}" + super.toString();
  }
  
  @Override
  public TellenixFillRulesHolder createNewHolder(ViewParent parent) {
    return new TellenixFillRulesHolder();
  }
}
