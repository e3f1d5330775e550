/*
 * Epoxy model for one saved delivery address row, holding the address data, a click listener and a
 * flag for the single-address case. Setters call onMutation() first so Epoxy can detect edits made
 * after the model is added. equals and hashCode cover all three fields, so the diff rebinds the
 * row when the address or the flag changes. The click listener is compared and hashed only by
 * whether it is null.
 */
package app.pickup3;

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class SavedAddressModel_ extends SavedAddressModel implements GeneratedModel<SavedAddressModel.SavedAddressHolder> {

    public final SavedAddressModel_ setAddressClickListener(SavedAddressListController.AddressListener addressClickListener) {
        this.onMutation();
        this.addressClickListener = addressClickListener;
        return this;
    }

    /**
     * The DeliveryDataModel is compared with its own equals, so replacing it with an equal
     * instance leaves the model unchanged for diffing.
     */
    public final SavedAddressModel_ setDeliveryDataModel(DeliveryDataModel deliveryDataModel) {
        this.onMutation();
        this.deliveryDataModel = deliveryDataModel;
        return this;
    }

    public final SavedAddressModel_ setSingleAddress(boolean singleAddress) {
        this.onMutation();
        this.singleAddress = singleAddress;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SavedAddressModel.SavedAddressHolder holder, int n2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n2);
    }

    @Override
    public final void handlePostBind(SavedAddressModel.SavedAddressHolder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        SavedAddressModel savedAddressModel;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SavedAddressModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        savedAddressModel = (SavedAddressModel_)obj;
        DeliveryDataModel object = this.deliveryDataModel;
        if (object != null ? !object.equals(savedAddressModel.deliveryDataModel) : savedAddressModel.deliveryDataModel != null) {
            return false;
        }
        // Reached only when the address data matched; if both listeners are null or both are set,
        // the singleAddress flags decide the result.
        if (this.addressClickListener == null == (savedAddressModel.addressClickListener == null)) return this.singleAddress == savedAddressModel.singleAddress;
        return false;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        n = HashCodes.combine(n, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        DeliveryDataModel object = this.deliveryDataModel;
        int n2 = 0;
        if (object != null) {
            n2 = object.hashCode();
        }
        // With n + n2 = 5, a listener set and singleAddress false, this gives 31 * (155 + 1) + 0 =
        // 4836.
        n = 31 * (31 * (n + n2) + (this.addressClickListener != null ? 1 : 0)) + (this.singleAddress ? 1 : 0);
        return n;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final String toString() {
        return "SavedAddressModel_{deliveryDataModel=" + this.deliveryDataModel + ", addressClickListener=" + this.addressClickListener + ", singleAddress=" + this.singleAddress + "}" + super.toString();
    }

    @Override
    public final SavedAddressModel.SavedAddressHolder createNewHolder(android.view.ViewParent parent) {
        return new SavedAddressModel.SavedAddressHolder();
    }

    @Override
    public final void unbind(SavedAddressModel.SavedAddressHolder holder) {
    }
}
