/*
 * Epoxy row model for a transfer entry, using the view_tellenix_card_transfer layout and a new
 * holder per view, with bind-time checks that its state has not changed since addTo. Row identity
 * rests on the base fields plus listener and transferData, so a changed transfer value or a
 * changed listener makes the list treat the row as changed.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixCardTransferModel_ extends TellenixCardTransferModel implements GeneratedModel<TellenixCardTransferModel.TellenixCardTransferHolder> {
  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_tellenix_card_transfer;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixCardTransferModel.TellenixCardTransferHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixCardTransferModel.TellenixCardTransferHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so the validation starts from the model as registered.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(TellenixCardTransferModel.TellenixCardTransferHolder holder) {
  }

  @Override
  public TellenixCardTransferModel.TellenixCardTransferHolder createNewHolder(ViewParent parent) {
    return new TellenixCardTransferModel.TellenixCardTransferHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Unlike the card rows, the listener adds its own hashCode here, so the hash follows the
    // listener object and not just whether one is set.
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (transferData != null ? transferData.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixCardTransferModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixCardTransferModel_ that = (TellenixCardTransferModel_) o;
    // The listener is compared with equals, so two models holding equal transferData but distinct
    // listener instances that do not override equals are unequal.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
    if (transferData != null ? !transferData.equals(that.transferData) : that.transferData != null) return false;
    return true;
  }

  @Override
  public String toString() {
    // transferData is printed under the label data.
    return "TellenixCardTransferModel_{" +
        "listener=" + listener +
        ", data=" + transferData +
        "}" + super.toString();
  }
}
