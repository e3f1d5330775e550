/*
 * Header row model for an Epoxy list. It supplies the view_tellenix_card_header layout and a fresh
 * holder, and wraps each bind in checks that its state still matches what it was when the model
 * was added. addTo registers the model with the controller before it starts the debug validation
 * that those checks rely on, so the order of the two calls matters.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Row model for the card header. equals and hashCode cover fromProfile, cashback and the base
 * fields, and decide whether a changed list rebinds this row.
 */
public class TellenixCardHeaderModel_ extends TellenixCardHeaderModel implements GeneratedModel<TellenixCardHeaderModel.TellenixCardHeaderHolder> {
  @Override
  public int getDefaultLayout() {
    return R.layout.view_tellenix_card_header;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TellenixCardHeaderModel.TellenixCardHeaderHolder dataBindingHolder, final int position) {
    // Reports this message if a field, for example cashback, was changed after addTo, which would
    // leave the list's diff out of step with the shown row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TellenixCardHeaderModel.TellenixCardHeaderHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel id(long id) {
    // Re-declared to return this model from the base id setter, so callers can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public void unbind(TellenixCardHeaderModel.TellenixCardHeaderHolder holder) {
  }

  @Override
  public TellenixCardHeaderModel.TellenixCardHeaderHolder createNewHolder(ViewParent parent) {
    return new TellenixCardHeaderModel.TellenixCardHeaderHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero term adds nothing and only multiplies the running value by 31. With base hash h,
    // fromProfile true and cashback null, the result is h·31^6 + 31, wrapping on int overflow.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (fromProfile ? 1 : 0);
    result = 31 * result + (cashback != null ? cashback.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TellenixCardHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixCardHeaderModel_ that = (TellenixCardHeaderModel_) o;
    if (fromProfile != that.fromProfile) return false;
    if (cashback != null ? !cashback.equals(that.cashback) : that.cashback != null) return false;
    return true;
  }

  @Override
  public String toString() {
    // The cashback value is printed under the label cashback.
    return "TellenixCardHeaderModel_{" +
        "fromProfile=" + fromProfile +
        ", cashback=" + cashback +
        "}" + super.toString();
  }
}
