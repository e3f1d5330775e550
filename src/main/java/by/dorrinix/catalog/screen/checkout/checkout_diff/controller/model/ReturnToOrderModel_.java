/*
 * Epoxy model for the return-to-order row, generated on top of ReturnToOrderModel. setListener
 * stores the listener after Epoxy's mutation check, and setText only sets the id from the text.
 * equals and hashCode add listener presence to the parent's result. The debug validation started
 * in addTo uses them to detect changes between adding and binding.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

public class ReturnToOrderModel_ extends ReturnToOrderModel implements GeneratedModel<ReturnToOrderModel.ReturnToOrderHolder>, ReturnToOrderModelBuilder {

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ReturnToOrderModel.ReturnToOrderHolder returnToOrderHolder, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public void handlePostBind(ReturnToOrderModel.ReturnToOrderHolder returnToOrderHolder, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void unbind(ReturnToOrderModel.ReturnToOrderHolder returnToOrderHolder) {
    // Nothing to release when the holder is unbound.
  }

  @Override
  public EpoxyModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public ReturnToOrderModel.ReturnToOrderHolder createNewHolder(ViewParent viewParent) {
    return new ReturnToOrderModel.ReturnToOrderHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.return_to_order_view;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ReturnToOrderModel_)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    ReturnToOrderModel_ returnToOrderModel_ = (ReturnToOrderModel_) obj;
    Objects.requireNonNull(returnToOrderModel_);
    // Only whether a listener is set is compared, so swapping one listener for another is not seen
    // as a change.
    return (this.listener == null) == (returnToOrderModel_.listener == null);
  }

  @Override
  public int hashCode() {
    // The zero terms add nothing, so the hash is super.hashCode() times 31 to the fifth, plus 1
    // when a listener is set. A zero parent hash with a listener gives 1.
    return ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31 + (this.listener != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return ClockUtils.startBuilder("ReturnToOrderModel_{listener=").append(this.listener).append("}").append(super.toString()).toString();
  }

  @Override
  public ReturnToOrderModelBuilder setText(CharSequence charSequence) {
    // The text is hashed into the id and is kept nowhere else in this class.
    id(charSequence);
    return this;
  }

  @Override
  public ReturnToOrderModelBuilder setListener(ReturnToOrderModel.Listener listener2) {
    // Runs Epoxy's guard against changing a model after it was added, before the new listener is
    // stored.
    onMutation();
    this.listener = listener2;
    return this;
  }
}
