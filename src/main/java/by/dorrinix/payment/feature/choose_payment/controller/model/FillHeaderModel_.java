package by.dorrinix.payment.feature.choose_payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

/**
 * Epoxy model with no fields of its own, built on FillHeaderModel and using its FillHeaderHolder.
 * addTo lets the controller record the model. The pre-bind and post-bind checks fail if the hash
 * code has changed since the model was added.
 */
public class FillHeaderModel_ extends FillHeaderModel
    implements GeneratedModel {

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new FillHeaderModel.FillHeaderHolder();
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

    if (!(o instanceof FillHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // With no fields declared here, two instances are equal whenever super.equals says so.
    FillHeaderModel_ that = (FillHeaderModel_) o;
    Objects.requireNonNull(that);
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // The zero terms multiply the super hash by 31⁴ without adding anything, so the result still
    // depends only on the base model.
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    return _result;
  }

  @Override
  public String toString() {
    return ClockUtils.newBuilder("FillHeaderModel_{}").append(super.toString()).toString();
  }
}
