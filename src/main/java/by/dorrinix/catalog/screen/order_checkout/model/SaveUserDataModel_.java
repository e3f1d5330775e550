/*
 * Epoxy model for the save-user-data view in view_save_user_data, holding a listener and an
 * address type kept in fields of SaveUserDataModel. addTo records its state with debug validation,
 * and the bind hooks check that the state has not changed since, using equals and hashCode to
 * detect it. Holders are plain SaveUserDataHolder instances, and unbind does nothing.
 */
package by.dorrinix.catalog.screen.order_checkout.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

@SuppressWarnings("unchecked")
public class SaveUserDataModel_ extends SaveUserDataModel implements GeneratedModel<SaveUserDataModel.SaveUserDataHolder> {
  public SaveUserDataModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SaveUserDataModel.SaveUserDataHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SaveUserDataModel.SaveUserDataHolder createNewHolder(ViewParent parent) {
    return new SaveUserDataHolder();
  }

  @Override
  public void handlePostBind(final SaveUserDataModel.SaveUserDataHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SaveUserDataModel.SaveUserDataHolder object) {
  }

  @Override
  public SaveUserDataModel_ id(long id) {
    super.id(id);
    return this;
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
    // Only whether a listener is present counts, so two models with different non-null listeners
    // compare equal on this field.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    // addressType is compared with its own equals, and two nulls count as equal.
    if (addressType != null ? !addressType.equals(that.addressType) : that.addressType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four always-zero slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // After the four bare multiplications the super hash is scaled by 923521. A present listener
    // then adds 1, before the final step mixes in the address type's hash.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (addressType != null ? addressType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SaveUserDataModel_{" +
        "listener=" + super.listener +
        ", createAddressType=" + super.addressType +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_save_user_data;
  }
}
