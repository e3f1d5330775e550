/*
 * Wraps SubheaderModel for an Epoxy list by creating SubheaderHolder instances, and beyond the
 * base model it compares only subheaderTextRes. hashCode folds in the same value, so equal models
 * hash alike, and the bind-time debug checks fail if subheaderTextRes changes after addTo.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SubheaderModel_ extends SubheaderModel implements GeneratedModel<SubheaderModel.SubheaderHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubheaderHolder object,
      final int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added before validation starts, so the snapshot records the state the model had
    // when it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubheaderModel_)) return false;
    if (!super.equals(o)) return false;
    SubheaderModel_ that = (SubheaderModel_) o;
    // subheaderTextRes is compared as a primitive value, so any different resource number makes
    // the model count as changed.
    if (subheaderTextRes != that.subheaderTextRes) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that always add zero.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + subheaderTextRes;
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("SubheaderModel_{"
        + "text=" + subheaderTextRes
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(SubheaderHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(SubheaderHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubheaderHolder createNewHolder(ViewParent parent) {
    // parent is ignored, and each call returns a new holder.
    return new SubheaderHolder();
  }
}
