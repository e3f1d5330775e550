/*
 * Epoxy model for a clickable delivery field row, inflating the delivery-click layout into a
 * DeliveryClickHolder. It compares field data, error message and focus holder by value and both
 * listeners only by presence. It hashes the same fields in the same way, so equal models share a
 * hash. Once the model is added to a controller with debug validation enabled, the bind hooks
 * check that no field changed after it was added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DeliveryClickModel_ extends DeliveryClickModel
    implements GeneratedModel<DeliveryClickModel.DeliveryClickHolder>, DeliveryClickModelBuilder {

  /**
   * Returns this model typed as DeliveryClickModel_, so chained calls keep the concrete type.
   */
  @Override
  public DeliveryClickModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeliveryClickModel_)) return false;
    if (!super.equals(o)) return false;
    DeliveryClickModel_ that = (DeliveryClickModel_) o;
    if (deliveryFieldData != null ? !deliveryFieldData.equals(that.deliveryFieldData) : that.deliveryFieldData != null) {
      return false;
    }
    // Only whether each listener is set matters; swapping one lambda for another leaves the models
    // equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
      return false;
    }
    if (focusViewNameHolder != null ? !focusViewNameHolder.equals(that.focusViewNameHolder) : that.focusViewNameHolder != null) {
      return false;
    }
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four multiplications by 31 with nothing added; a base hash of 2 becomes 1847042 before the
    // field terms.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deliveryFieldData != null ? deliveryFieldData.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
    result = 31 * result + (focusViewNameHolder != null ? focusViewNameHolder.hashCode() : 0);
    result = 31 * result + (changeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels differ from field names: errorMessage prints as error and focusViewNameHolder prints
    // as requestViewNameFocus.
    return "DeliveryClickModel_{"
        + "deliveryFieldData=" + deliveryFieldData
        + ", listener=" + listener
        + ", error=" + errorMessage
        + ", requestViewNameFocus=" + focusViewNameHolder
        + ", changeListener=" + changeListener
        + "}"
        + super.toString();
  }

  @Override
  public DeliveryClickHolder createNewHolder(ViewParent parent) {
    return new DeliveryClickHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_delivery_click;
  }

  @Override
  public void handlePostBind(DeliveryClickModel.DeliveryClickHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding, and Epoxy raises an error when the state differs from what was recorded
   * at addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DeliveryClickModel.DeliveryClickHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DeliveryClickModel.DeliveryClickHolder holder) {
  }
}
