/*
 * Binds a saved delivery address row into an Epoxy list. The model is configured through the
 * SavedAddressModelBuilder setters before it is added to a controller. Each setter calls
 * onMutation before writing its field, and addTo registers the model for debug validation. After
 * that, the pre-bind and post-bind hooks fail if its state has changed. Equality and hashing
 * compare the delivery data by value but the click listener only by whether one is set.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SavedAddressModel_ extends SavedAddressModel
    implements GeneratedModel<SavedAddressModel.SavedAddressHolder>, SavedAddressModelBuilder {

  @Override
  public SavedAddressModelBuilder setIdString(CharSequence idString) {
    // Epoxy turns the text into a numeric id, so equal strings give equal ids and a row keeps the
    // same identity across rebuilds.
    id(idString);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_saved_address;
  }

  @Override
  public SavedAddressModelBuilder setDeliveryDataModel(DeliveryDataModel deliveryDataModel) {
    // onMutation() runs before every field write in these setters, and new setters should keep that order.
    onMutation();
    this.deliveryDataModel = deliveryDataModel;
    return this;
  }

  @Override
  public SavedAddressModelBuilder setAddressClickListener(SavedAddressModel.Listener addressClickListener) {
    onMutation();
    this.addressClickListener = addressClickListener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SavedAddressModel.SavedAddressHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SavedAddressModel.SavedAddressHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SavedAddressModel.SavedAddressHolder object) {
  }

  @Override
  public SavedAddressModel.SavedAddressHolder createNewHolder(ViewParent parent) {
    return new SavedAddressModel.SavedAddressHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SavedAddressModel_)) return false;
    if (!super.equals(o)) return false;
    SavedAddressModel_ that = (SavedAddressModel_) o;
    if (deliveryDataModel != null ? !deliveryDataModel.equals(that.deliveryDataModel) : that.deliveryDataModel != null) {
      return false;
    }
    // Only whether a listener is null matters here. Two models holding different non-null
    // listeners still compare equal, so swapping the listener alone does not make the row count as
    // changed.
    if ((addressClickListener == null) != (that.addressClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // fixed slots that always add 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deliveryDataModel != null ? deliveryDataModel.hashCode() : 0);
    // Adds 1 for any set listener and 0 for none, matching equals so that equal models keep equal
    // hashes.
    result = 31 * result + (addressClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SavedAddressModel_{" +
        "deliveryDataModel=" + deliveryDataModel +
        ", addressClickListener=" + addressClickListener +
        "}" + super.toString();
  }
}
