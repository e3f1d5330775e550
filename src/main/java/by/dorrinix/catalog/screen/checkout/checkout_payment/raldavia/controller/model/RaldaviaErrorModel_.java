/*
 * Epoxy model that shows one Raldavia error row from an Integer message. It is diffed by that
 * value, and its bind hooks guard against edits made after addTo.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for model_raldavia_error. messageRes is its only field in equality, so rebuilding with
 * the same id and message causes no rebind.
 */
public class RaldaviaErrorModel_ extends RaldaviaErrorModel implements GeneratedModel<RaldaviaErrorModel.RaldaviaErrorHolder>, RaldaviaErrorModelBuilder {
  @Override
  public int getDefaultLayout() {
    return R.layout.model_raldavia_error;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, RaldaviaErrorHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RaldaviaErrorModel_)) return false;
    if (!super.equals(o)) return false;
    RaldaviaErrorModel_ that = (RaldaviaErrorModel_) o;
    // Integer compares by equals, not identity, so two boxed copies of the same value count as one
    // message; null equals only null.
    if (messageRes != null ? !messageRes.equals(that.messageRes) : that.messageRes != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Starting from parent hash h, these four steps give h × 923521; messageRes then adds its own
    // hash after one more multiply by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null message adds 0, the same as a message value of 0, so the hash alone cannot tell them
    // apart, though equals still does.
    result = 31 * result + (messageRes != null ? messageRes.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RaldaviaErrorModel_{"
        + "raldaviaErrorMessage=" + messageRes
        + "}"
        + super.toString();
  }

  @Override
  public RaldaviaErrorHolder createNewHolder(ViewParent parent) {
    return new RaldaviaErrorHolder();
  }

  @Override
  public void handlePostBind(RaldaviaErrorHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RaldaviaErrorHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RaldaviaErrorModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RaldaviaErrorModelBuilder raldaviaErrorMessage(Integer message) {
    // Runs before the write, so once the model has been added, Epoxy can reject the change here
    // rather than waiting for bind time.
    this.onMutation();
    this.messageRes = message;
    return this;
  }
}
