package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for one saved address, inflated from view_saved_address.
 */
public class SavedAddressModel_ extends SavedAddressModel
    implements GeneratedModel<SavedAddressModel.SavedAddressHolder>, SavedAddressModelBuilder {

  @Override
  public SavedAddressModelBuilder setIdString(CharSequence idString) {
    m1(idString);
    return this;
  }

  @Override
  public EpoxyModel l1(long id) {
    super.l1(id);
    return this;
  }

  @Override
  public int i1() {
    return R.layout.view_saved_address;
  }

  @Override
  public SavedAddressModelBuilder setDeliveryDataModel(DeliveryDataModel deliveryDataModel) {
    // q1() runs before every field write in these setters, and new setters should keep that order.
    q1();
    this.deliveryDataModel = deliveryDataModel;
    return this;
  }

  @Override
  public SavedAddressModelBuilder setAddressClickListener(SavedAddressModel.Listener addressClickListener) {
    q1();
    this.addressClickListener = addressClickListener;
    return this;
  }

  @Override
  public void R0(EpoxyViewHolder holder, SavedAddressModel.SavedAddressHolder object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void q(SavedAddressModel.SavedAddressHolder object, int position) {
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void t1(SavedAddressModel.SavedAddressHolder object) {
  }

  @Override
  public EpoxyHolder w1(ViewParent parent) {
    return new SavedAddressModel.SavedAddressHolder();
  }

  @Override
  public void c1(EpoxyController controller) {
    // The model is registered with the controller through addInternal before d1 runs.
    controller.addInternal(this);
    d1(controller);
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
    // Only whether a listener is present counts here. Two models with different non-null listeners
    // are equal, so swapping the listener alone does not make them differ.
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
    // This matches equals: a set listener adds 1, never its own hash, so equal models hash alike.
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
