/*
 * Epoxy row model for the order entry, using the view_tellenix_card_order layout and a new holder
 * per view, with checks around each bind that its state has not changed since addTo. Row identity
 * is the base fields plus orderData and the listener object, both compared with equals.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixFillOrderModel_ extends TellenixFillOrderModel implements GeneratedModel<TellenixFillOrderModel.TellenixFillOrderHolder> {
  @Override
  public int getDefaultLayout() {
    return R.layout.view_tellenix_card_order;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixFillOrderModel.TellenixFillOrderHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixFillOrderModel.TellenixFillOrderHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel id(long id) {
    // Returns this after the base setter so the id call can be chained.
    super.id(id);
    return this;
  }

  @Override
  public void unbind(TellenixFillOrderModel.TellenixFillOrderHolder holder) {
  }

  @Override
  public TellenixFillOrderModel.TellenixFillOrderHolder createNewHolder(ViewParent parent) {
    return new TellenixFillOrderModel.TellenixFillOrderHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With base hash h, null orderData and a null listener, every added term is 0 and the result
    // is h·31^6, wrapping on int overflow.
    result = 31 * result + (orderData != null ? orderData.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixFillOrderModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixFillOrderModel_ that = (TellenixFillOrderModel_) o;
    if (orderData != null ? !orderData.equals(that.orderData) : that.orderData != null) return false;
    // The listener counts by equals, so a freshly built listener that does not override equals
    // makes an otherwise identical row unequal, and the list treats the row as changed.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
    return true;
  }

  @Override
  public String toString() {
    // orderData is printed under the label orderFillValue.
    return "TellenixFillOrderModel_{" +
        "orderFillValue=" + orderData +
        ", listener=" + listener +
        "}" + super.toString();
  }
}
