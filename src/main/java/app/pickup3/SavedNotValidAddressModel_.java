/*
 * Defines the row model for an address that failed validation, built from an address, a click
 * listener and a single-address flag. Each chained setter calls onMutation() before writing.
 * equals and hashCode read the same three fields, comparing the address by value and the listener
 * only by nullness. The bind hooks re-check the state recorded when addTo added the model to the
 * controller, and report any field changed after that point or during bind.
 */
package app.pickup3;

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * Epoxy model for a saved address shown as not valid. It holds the same three fields as
 * SavedAddressModel_ but is a separate type, so the two never compare equal.
 */
public final class SavedNotValidAddressModel_ extends SavedNotValidAddressModel implements GeneratedModel<SavedNotValidAddressModel.SavedNotValidAddressHolder> {

    public final SavedNotValidAddressModel_ setAddressClickListener(SavedAddressListController.AddressListener addressClickListener) {
        this.onMutation();
        this.addressClickListener = addressClickListener;
        return this;
    }

    public final SavedNotValidAddressModel_ setDeliveryDataModel(DeliveryDataModel deliveryDataModel) {
        this.onMutation();
        this.deliveryDataModel = deliveryDataModel;
        return this;
    }

    /**
     * The flag takes part in equals and hashCode, so toggling it alone is enough for the diff to
     * rebind the row.
     */
    public final SavedNotValidAddressModel_ setSingleAddress(boolean singleAddress) {
        this.onMutation();
        this.singleAddress = singleAddress;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SavedNotValidAddressModel.SavedNotValidAddressHolder holder, int n2) {
        // The message names the window being checked: from addTo up to this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n2);
    }

    @Override
    public final void handlePostBind(SavedNotValidAddressModel.SavedNotValidAddressHolder holder, int n) {
        // Runs after binding, so a setter called from inside the bind path is reported here.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        SavedNotValidAddressModel savedNotValidAddressModel;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SavedNotValidAddressModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        savedNotValidAddressModel = (SavedNotValidAddressModel_)obj;
        DeliveryDataModel object = this.deliveryDataModel;
        if (object != null ? !object.equals(savedNotValidAddressModel.deliveryDataModel) : savedNotValidAddressModel.deliveryDataModel != null) {
            return false;
        }
        // A listener that changes from one non-null instance to another is not seen here; only
        // gaining or losing a listener counts.
        if (this.addressClickListener == null == (savedNotValidAddressModel.addressClickListener == null)) return this.singleAddress == savedNotValidAddressModel.singleAddress;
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
        // With n + n2 = 2, a listener set and singleAddress true, the result is 31 * (62 + 1) + 1
        // = 1954.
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
        return "SavedNotValidAddressModel_{deliveryDataModel=" + this.deliveryDataModel + ", addressClickListener=" + this.addressClickListener + ", singleAddress=" + this.singleAddress + "}" + super.toString();
    }

    @Override
    public final SavedNotValidAddressModel.SavedNotValidAddressHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is not used; each call returns a new holder.
        return new SavedNotValidAddressModel.SavedNotValidAddressHolder();
    }

    @Override
    public final void unbind(SavedNotValidAddressModel.SavedNotValidAddressHolder holder) {
    }
}
