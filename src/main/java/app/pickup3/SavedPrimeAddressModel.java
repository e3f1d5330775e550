/*
 * Epoxy model for a saved address row that reuses the SimpleSavedAddressModel base and holder,
 * filled by chained setters for the address, a click listener and a single-address flag. Each
 * setter calls onMutation() first; addTo then registers the model for debug validation, and the
 * bind hooks check the state against that record. equals requires the other object to be this
 * final class, so another SimpleSavedAddressModel subclass with the same fields is never equal to
 * it.
 */
package app.pickup3;

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class SavedPrimeAddressModel extends SimpleSavedAddressModel implements GeneratedModel<SimpleSavedAddressModel.SimpleSavedAddressHolder> {

    /**
     * Only the nullness of this listener affects equals and hashCode.
     */
    public final SavedPrimeAddressModel setAddressClickListener(SavedAddressListController.AddressListener addressClickListener) {
        this.onMutation();
        this.addressClickListener = addressClickListener;
        return this;
    }

    public final SavedPrimeAddressModel setDeliveryDataModel(DeliveryDataModel deliveryDataModel) {
        this.onMutation();
        this.deliveryDataModel = deliveryDataModel;
        return this;
    }

    public final SavedPrimeAddressModel setSingleAddress(boolean singleAddress) {
        this.onMutation();
        this.singleAddress = singleAddress;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SimpleSavedAddressModel.SimpleSavedAddressHolder holder, int n2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n2);
    }

    @Override
    public final void handlePostBind(SimpleSavedAddressModel.SimpleSavedAddressHolder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        SimpleSavedAddressModel savedSimpleAddressModel;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SavedPrimeAddressModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // The cast result is held as SimpleSavedAddressModel, through which the three compared
        // fields are read.
        savedSimpleAddressModel = (SavedPrimeAddressModel)obj;
        DeliveryDataModel object = this.deliveryDataModel;
        if (object != null ? !object.equals(savedSimpleAddressModel.deliveryDataModel) : savedSimpleAddressModel.deliveryDataModel != null) {
            return false;
        }
        // The same rule as the other address rows applies: the listener counts by nullness, and
        // then singleAddress decides.
        if (this.addressClickListener == null == (savedSimpleAddressModel.addressClickListener == null)) return this.singleAddress == savedSimpleAddressModel.singleAddress;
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
        // With n + n2 = 4, no listener and singleAddress true, this gives 31 * (124 + 0) + 1 =
        // 3845.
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
        // The text is labelled SavedPrimeAddressModel_ and then has the base class's own toString
        // appended.
        return "SavedPrimeAddressModel_{deliveryDataModel=" + this.deliveryDataModel + ", addressClickListener=" + this.addressClickListener + ", singleAddress=" + this.singleAddress + "}" + super.toString();
    }

    @Override
    public final SimpleSavedAddressModel.SimpleSavedAddressHolder createNewHolder(android.view.ViewParent parent) {
        // Builds the base class's holder type, as the generic parameter requires.
        return new SimpleSavedAddressModel.SimpleSavedAddressHolder();
    }

    @Override
    public final void unbind(SimpleSavedAddressModel.SimpleSavedAddressHolder holder) {
    }
}
