/*
 * Epoxy list model for a fill-value row, bound to view_tellenix_fill_value, that adds a listener
 * and a fillValueData payload to its parent. Equality and hashing treat the listener only by
 * whether it is present, so beyond the parent's state, equality rests on the data. Debug checks
 * before and after binding confirm the model was not changed after the controller accepted it.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixFillValueModel_ extends TellenixFillValueModel
  implements GeneratedModel<TellenixFillValueModel.TellenixFillValueHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TellenixFillValueHolder object, int position) {
    // Fails with this message when the state recorded at add time no longer matches the model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void unbind(TellenixFillValueHolder holder) {
    // Nothing to do on unbind.
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after registration so the recorded state is the one the bind checks compare against.
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePostBind(TellenixFillValueHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_tellenix_fill_value;
  }
  
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TellenixFillValueModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    TellenixFillValueModel_ that = (TellenixFillValueModel_) o;
    // Only nullness matters here: two models with different non-null listeners and equal data are
    // still equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (fillValueData != null ? !fillValueData.equals(that.fillValueData) : that.fillValueData != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    // Mirrors equals by hashing presence as 1 or 0, so equal models always get equal hashes.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (fillValueData != null ? fillValueData.hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() {
    return "TellenixFillValueModel_{" +
        "listener=" + listener +
        ", data=" + fillValueData +
        "}" + super.toString();
  }
  
  @Override
  public TellenixFillValueHolder createNewHolder(ViewParent parent) {
    return new TellenixFillValueHolder();
  }
}
