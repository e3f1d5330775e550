/*
 * Epoxy model for an editable delivery field row, inflating the delivery-edit layout into a
 * DeliveryEditHolder and also serving as its DeliveryEditModelBuilder. Setters record a mutation
 * before writing a field and return this for chaining. Equality and hashing cover field data,
 * error text and focus holder by value and the change listener by presence. After addTo, debug
 * validation compares the state at bind time with the state recorded when the model was added, so
 * all setters must run before the model is added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData;
import by.dorrinix.catalog.screen.order_checkout.address.ChangeListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DeliveryEditModel_ extends DeliveryEditModel
    implements GeneratedModel<DeliveryEditModel.DeliveryEditHolder>, DeliveryEditModelBuilder {

  @Override
  public DeliveryEditModel_ setDeliveryFieldData(DeliveryFieldData deliveryFieldData) {
    // Called before the write so that Epoxy can reject changes made after the model was added to a
    // controller.
    this.onMutation();
    this.deliveryFieldData = deliveryFieldData;
    return this;
  }

  @Override
  public DeliveryEditModel_ setChangeListener(ChangeListener changeListener) {
    this.onMutation();
    this.changeListener = changeListener;
    return this;
  }

  @Override
  public DeliveryEditModel_ id(
      long id) {
    super.id(id);
    return this;
  }

  /**
   * Writes errorText, which equals, hashCode and toString all read; toString prints it under the
   * label error.
   */
  @Override
  public DeliveryEditModel_ setError2(String error) {
    this.onMutation();
    this.errorText = error;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation records this model's state for the
    // later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeliveryEditModel_)) return false;
    if (!super.equals(o)) return false;
    DeliveryEditModel_ that = (DeliveryEditModel_) o;
    if (deliveryFieldData != null ? !deliveryFieldData.equals(that.deliveryFieldData) : that.deliveryFieldData != null) {
      return false;
    }
    if (errorText != null ? !errorText.equals(that.errorText) : that.errorText != null) {
      return false;
    }
    if (focusViewNameHolder != null ? !focusViewNameHolder.equals(that.focusViewNameHolder) : that.focusViewNameHolder != null) {
      return false;
    }
    // The listener counts only by presence, so passing a new ChangeListener instance on each
    // rebuild keeps the model equal.
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These four steps only scale the base hash by 31 to the fourth power, 923521, with int
    // overflow wrapping.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deliveryFieldData != null ? deliveryFieldData.hashCode() : 0);
    result = 31 * result + (errorText != null ? errorText.hashCode() : 0);
    result = 31 * result + (focusViewNameHolder != null ? focusViewNameHolder.hashCode() : 0);
    result = 31 * result + (changeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryEditModel_{"
        + "deliveryFieldData=" + deliveryFieldData
        + ", error=" + errorText
        + ", requestViewNameFocus=" + focusViewNameHolder
        + ", changeListener=" + changeListener
        + "}"
        + super.toString();
  }

  @Override
  public DeliveryEditHolder createNewHolder(ViewParent parent) {
    return new DeliveryEditHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_delivery_edit;
  }

  @Override
  public void handlePostBind(DeliveryEditModel.DeliveryEditHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DeliveryEditModel.DeliveryEditHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DeliveryEditModel.DeliveryEditHolder holder) {
  }
}
