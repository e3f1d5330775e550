/*
 * Epoxy model for a save-user-data row that holds a listener and an address screen type. Setters
 * mark a mutation before writing, and addTo registers the model for Epoxy's debug validation. The
 * bind hooks then check that the hashed state has not changed since the model was added. Equality
 * and hashing use the address type but only whether a listener is set.
 */
package app.userdata;

import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class SaveUserDataModel_ extends SaveUserDataModel
    implements GeneratedModel<SaveUserDataModel.SaveUserDataHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SaveUserDataModel.SaveUserDataHolder object, int position) {
    // A field changed after addTo shifts hashCode away from the value recorded when the model was
    // added, and the mismatch is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SaveUserDataModel.SaveUserDataHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SaveUserDataModel.SaveUserDataHolder object) {
  }

  @Override
  public SaveUserDataModel.SaveUserDataHolder createNewHolder(android.view.ViewParent parent) {
    return new SaveUserDataModel.SaveUserDataHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base class adds the model first, then it is registered for the debug checks used by the
    // bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SaveUserDataModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SaveUserDataModel_ that = (SaveUserDataModel_) o;
    // The listener counts only by null-ness, so replacing one non-null listener with another
    // leaves the models equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    // The address type is compared with its own equals, and two null types count as equal.
    if (createAddressType != null ? !createAddressType.equals(that.createAddressType) : that.createAddressType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Chains the superclass hash through fixed 31/0 steps before the own fields.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The listener flag contributes 1 or 0 before the final multiplication by 31, so setting it
    // raises the hash by exactly 31.
    result = result + (listener != null ? 1 : 0);
    result = 31 * result + (createAddressType != null ? createAddressType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SaveUserDataModel_{"
        + "listener=" + listener
        + ", createAddressType=" + createAddressType
        + "}"
        + super.toString();
  }

  @Override
  public SaveUserDataModel_ id(long id) {
    super.id(id);
    return this;
  }

  public SaveUserDataModel_ saveUserData() {
    // A fixed id means only one such model can be added to a controller without an id clash.
    id("saveUserData");
    return this;
  }

  /**
   * Each setter calls onMutation() before assigning, and the same order should hold for new fields.
   */
  public SaveUserDataModel_ setListener(SaveUserDataModel.SaveUserDataListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public SaveUserDataModel_ setCreateAddressType(AddressScreenType createAddressType) {
    onMutation();
    this.createAddressType = createAddressType;
    return this;
  }
}
