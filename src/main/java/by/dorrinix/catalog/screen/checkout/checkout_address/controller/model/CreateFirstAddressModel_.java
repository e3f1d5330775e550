/*
 * Epoxy model for one list row that inflates the new-address layout and binds it through
 * CreateFirstAddressHolder. Equality and hashing cover the base model, the delivery town and the
 * delivery price, and count the listener only by whether it is set. Adding to a controller goes
 * through addWithDebugValidation, which records the model's state when the controller has debug
 * validation enabled. The pre-bind and post-bind hooks then check that the model has not changed
 * since it was added, so every field must be set before addTo.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CreateFirstAddressModel_ extends CreateFirstAddressModel
    implements GeneratedModel<CreateFirstAddressModel.CreateFirstAddressHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreateFirstAddressModel_)) return false;
    if (!super.equals(o)) return false;
    CreateFirstAddressModel_ that = (CreateFirstAddressModel_) o;
    // Listeners count only by presence, so replacing one non-null listener with another does not
    // make two models unequal and does not by itself trigger a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (deliveryTownEntity != null ? !deliveryTownEntity.equals(that.deliveryTownEntity) : that.deliveryTownEntity != null) {
      return false;
    }
    if (deliveryInfoPrice != null ? !deliveryInfoPrice.equals(that.deliveryInfoPrice) : that.deliveryInfoPrice != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These four steps only multiply by 31; from a base hash of 1 they give 923521 before any
    // field is mixed in.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 or 0 to match the presence-only listener check in equals.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (deliveryTownEntity != null ? deliveryTownEntity.hashCode() : 0);
    result = 31 * result + (deliveryInfoPrice != null ? deliveryInfoPrice.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateFirstAddressModel_{"
        + "listener=" + listener
        + ", town=" + deliveryTownEntity
        + ", deliveryInfoPrice=" + deliveryInfoPrice
        + "}"
        + super.toString();
  }

  @Override
  public CreateFirstAddressHolder createNewHolder(ViewParent parent) {
    return new CreateFirstAddressHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_delivery_new_address;
  }

  @Override
  public CreateFirstAddressModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CreateFirstAddressModel.CreateFirstAddressHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CreateFirstAddressModel.CreateFirstAddressHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CreateFirstAddressModel.CreateFirstAddressHolder holder) {
  }
}
