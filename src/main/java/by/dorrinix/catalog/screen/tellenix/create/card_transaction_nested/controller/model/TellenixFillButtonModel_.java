/*
 * Epoxy row model for a fill button, using the view_tellenix_fill_button layout and a new holder
 * per view, with checks around each bind that its state has not changed since addTo. Its identity
 * is the base fields, fillButtonData and whether a listener is present. Only a data change, or a
 * listener appearing or vanishing, marks the row as changed.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixFillButtonModel_ extends TellenixFillButtonModel implements GeneratedModel<TellenixFillButtonModel.TellenixFillButtonHolder> {
  @Override
  public int getDefaultLayout() {
    return R.layout.view_tellenix_fill_button;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixFillButtonModel.TellenixFillButtonHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixFillButtonModel.TellenixFillButtonHolder dataBindingHolder, final int position) {
    // Catches a field set from inside the bind call itself, after the pre-bind check passed.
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
  public void unbind(TellenixFillButtonModel.TellenixFillButtonHolder holder) {
  }

  @Override
  public TellenixFillButtonModel.TellenixFillButtonHolder createNewHolder(ViewParent parent) {
    return new TellenixFillButtonModel.TellenixFillButtonHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A set listener adds 1 and a missing one adds 0. For example, base hash h, a listener set and
    // null fillButtonData give h·31^6 + 31.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (fillButtonData != null ? fillButtonData.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixFillButtonModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixFillButtonModel_ that = (TellenixFillButtonModel_) o;
    // Compares only presence, which keeps equals in step with the hash so that equal models hash
    // alike.
    if ((listener == null) != (that.listener == null)) return false;
    if (fillButtonData != null ? !fillButtonData.equals(that.fillButtonData) : that.fillButtonData != null) return false;
    return true;
  }

  @Override
  public String toString() {
    // fillButtonData is printed under the label data.
    return "TellenixFillButtonModel_{" +
        "listener=" + listener +
        ", data=" + fillButtonData +
        "}" + super.toString();
  }
}
