/*
 * Epoxy model for the row shown when cashless payment is unavailable. It adds change checks and
 * value equality to CashlessUnavailableModel. addTo lets the controller record the model.
 * handlePreBind and handlePostBind then fail with their message if the hash code has changed since
 * the model was added. Equality covers whether a listener is present, the last flag and
 * fillAccountMethod, so changing any of these after the model is added breaks the bind check.
 */
package by.dorrinix.payment.feature.choose_payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

public class CashlessUnavailableModel_ extends CashlessUnavailableModel
    implements GeneratedModel {

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new CashlessUnavailableModel.CashlessUnavailableHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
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
  public void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(EpoxyHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof CashlessUnavailableModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CashlessUnavailableModel_ that = (CashlessUnavailableModel_) o;
    Objects.requireNonNull(that);
    // A different listener object does not break equality; only a change between null and non-null
    // does.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (last != that.last) {
      return false;
    }
    // The comparison is null-safe: two null methods are equal, and null against non-null is not.
    if (fillAccountMethod != null ? !fillAccountMethod.equals(that.fillAccountMethod) : that.fillAccountMethod != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    // The listener adds only 0 or 1, which keeps the hash consistent with equals, because equals
    // ignores which listener it is.
    _result = 31 * _result + (listener != null ? 1 : 0);
    _result = 31 * _result + (last ? 1 : 0);
    _result = 31 * _result + (fillAccountMethod != null ? fillAccountMethod.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("CashlessUnavailableModel_{listener=")
        .append(listener)
        .append(", last=")
        .append(last)
        .append(", fillAccountMethod=")
        .append(fillAccountMethod)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
