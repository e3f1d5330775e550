/*
 * Wraps ApproveRulesModel for an Epoxy list by creating ApproveRulesHolder instances and deciding,
 * through equals and hashCode, when the row counts as changed. The only field it compares is
 * listener, and it checks only whether listener is null, so swapping one non-null listener for
 * another leaves the model equal. addTo adds the model first and then starts Epoxy's debug
 * validation, and handlePreBind and handlePostBind check against that.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ApproveRulesModel_ extends ApproveRulesModel implements GeneratedModel<ApproveRulesModel.ApproveRulesHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ApproveRulesHolder object,
      final int position) {
    // This check fails if hashCode no longer matches the value captured in addTo, so listener must
    // not switch between null and non-null after the model is added.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApproveRulesModel_)) return false;
    if (!super.equals(o)) return false;
    ApproveRulesModel_ that = (ApproveRulesModel_) o;
    if ((listener == null) != (that.listener == null)) return false;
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
    // With a base hash of 1, the four zero slots give 923521; a non-null listener then gives
    // 923521*31+1 = 28629152, and a null one gives 28629151.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("ApproveRulesModel_{"
        + "listener=" + listener
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(ApproveRulesHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(ApproveRulesHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ApproveRulesHolder createNewHolder(ViewParent parent) {
    // parent is not used, and each call returns a new holder.
    return new ApproveRulesHolder();
  }
}
