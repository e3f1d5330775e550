/*
 * Epoxy model for the phone entry row of the delivery form, inflating the phone-edit layout into a
 * DeliveryPhoneEditHolder. Field data, error text and focus holder take part in equality and
 * hashing by value, and the change listener takes part only by presence. The error text is read
 * only through getErrorText() here. Adding the model to a controller goes through
 * addWithDebugValidation, and the bind hooks then require the model to be unchanged since it was
 * added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DeliveryPhoneEditModel_ extends DeliveryPhoneEditModel
    implements GeneratedModel<DeliveryPhoneEditModel.DeliveryPhoneEditHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeliveryPhoneEditModel_)) return false;
    if (!super.equals(o)) return false;
    DeliveryPhoneEditModel_ that = (DeliveryPhoneEditModel_) o;
    if (deliveryFieldData != null ? !deliveryFieldData.equals(that.deliveryFieldData) : that.deliveryFieldData != null) {
      return false;
    }
    // Compared through the getter, so whatever getErrorText() returns decides equality here and
    // the hash in hashCode.
    if (getErrorText() != null ? !getErrorText().equals(that.getErrorText()) : that.getErrorText() != null) {
      return false;
    }
    if (focusViewNameHolder != null ? !focusViewNameHolder.equals(that.focusViewNameHolder) : that.focusViewNameHolder != null) {
      return false;
    }
    // Presence-only check: a different non-null listener does not mark the model as changed.
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deliveryFieldData != null ? deliveryFieldData.hashCode() : 0);
    result = 31 * result + (getErrorText() != null ? getErrorText().hashCode() : 0);
    result = 31 * result + (focusViewNameHolder != null ? focusViewNameHolder.hashCode() : 0);
    // Adds 1 or 0, matching the presence-only listener comparison, so equal models hash equally.
    result = 31 * result + (changeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryPhoneEditModel_{"
        + "deliveryFieldData=" + deliveryFieldData
        + ", error=" + getErrorText()
        + ", requestViewNameFocus=" + focusViewNameHolder
        + ", changeListener=" + changeListener
        + "}"
        + super.toString();
  }

  @Override
  public DeliveryPhoneEditHolder createNewHolder(ViewParent parent) {
    return new DeliveryPhoneEditHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_delivery_phone_edit;
  }

  /**
   * The covariant return keeps chained calls on DeliveryPhoneEditModel_.
   */
  @Override
  public DeliveryPhoneEditModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(DeliveryPhoneEditModel.DeliveryPhoneEditHolder object, int position) {
    // Runs after binding and reports an error if the bind changed the model's state.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DeliveryPhoneEditModel.DeliveryPhoneEditHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DeliveryPhoneEditModel.DeliveryPhoneEditHolder holder) {
  }
}
