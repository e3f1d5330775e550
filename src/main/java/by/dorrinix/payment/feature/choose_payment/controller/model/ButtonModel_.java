/*
 * Epoxy model for a button row that adds change checks and value equality to ButtonModel. When a
 * controller adds the model, addTo lets it record the model for debug validation. Around each
 * bind, handlePreBind and handlePostBind compare the current hash code with the one recorded at
 * add time and fail with their message if they differ. equals and hashCode therefore decide both
 * when Epoxy rebinds a row and what counts as an illegal change.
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

public class ButtonModel_ extends ButtonModel
    implements GeneratedModel {

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new ButtonModel.ButtonHolder();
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

  /**
   * The holder keeps nothing that needs releasing, so unbinding does no work.
   */
  @Override
  public void unbind(EpoxyHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof ButtonModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ButtonModel_ that = (ButtonModel_) o;
    Objects.requireNonNull(that);
    if (text != that.text) {
      return false;
    }
    if (enable != that.enable) {
      return false;
    }
    // Only whether a listener is present counts, not which one. Replacing one listener with
    // another leaves the models equal, so that alone causes no rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each zero term only multiplies by 31. Example: with super hash h, text 5, enable true and a
    // listener set, the result is ((h·31⁴·31+5)·31+1)·31+1.
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (text);
    _result = 31 * _result + (enable ? 1 : 0);
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("ButtonModel_{text=")
        .append(text)
        .append(", enable=")
        .append(enable)
        .append(", listener=")
        .append(listener)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
