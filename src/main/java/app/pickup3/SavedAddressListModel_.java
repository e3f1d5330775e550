/*
 * Epoxy model that carries a list of saved delivery addresses, a scroll-to-selected flag and a
 * listener for one list row. Each setter calls onMutation() before writing its field. addTo
 * registers the model with the controller's debug validation, and the pre- and post-bind hooks
 * re-check the model's state against that record. So equals and hashCode decide both Epoxy's
 * diffing and whether a change made after adding is caught. The listener counts only by whether it
 * is null.
 */
package app.pickup3;

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import java.util.List;
import hashing.HashCodes;

public final class SavedAddressListModel_ extends SavedAddressListModel implements GeneratedModel<SavedAddressListModel.SavedAddressListHolder> {

    /**
     * The list reference is stored as given, so any later change to its contents alters hashCode
     * and can trip the bind-time validation.
     */
    public final SavedAddressListModel_ setAddressList(List addressList) {
        this.onMutation();
        this.addressList = addressList;
        return this;
    }

    /**
     * Sets the fixed string id "addresses" and does not touch addressList, so every build produces
     * the same id and Epoxy can match this row across rebuilds.
     */
    public final SavedAddressListModel_ markAddressesChanged() {
        this.id("addresses");
        return this;
    }

    public final SavedAddressListModel_ setListener(SavedAddressListController.AddressListener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Writes scrollToSelected; toString reports the same value under the label
     * needToScrollToSelected.
     */
    public final SavedAddressListModel_ setNeedToScrollToSelected(boolean needToScroll) {
        this.onMutation();
        this.scrollToSelected = needToScroll;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SavedAddressListModel.SavedAddressListHolder holder, int n2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n2);
    }

    @Override
    public final void handlePostBind(SavedAddressListModel.SavedAddressListHolder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The base class's add step runs before addWithDebugValidation, whose record the two bind
        // hooks later check against.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        SavedAddressListModel savedAddressListModel;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SavedAddressListModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        savedAddressListModel = (SavedAddressListModel_)obj;
        List<DeliveryDataModel> object = this.addressList;
        if (object != null ? !object.equals(savedAddressListModel.addressList) : savedAddressListModel.addressList != null) {
            return false;
        }
        if (this.scrollToSelected != savedAddressListModel.scrollToSelected) {
            return false;
        }
        // The listener matters only by nullness: two models with different non-null listeners
        // compare equal, so swapping one listener for another does not by itself make the diff
        // rebind.
        if (this.listener == null == (savedAddressListModel.listener == null)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        n = HashCodes.combine(n, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List<DeliveryDataModel> object = this.addressList;
        int n2 = 0;
        if (object != null) {
            n2 = object.hashCode();
        }
        // Folds the fields with multiplier 31 in the order list, flag, listener; for example with
        // n + n2 = 10, scrollToSelected true and a listener set, the result is 31 * (310 + 1) + 1
        // = 9642.
        n = 31 * (31 * (n + n2) + (this.scrollToSelected ? 1 : 0)) + (this.listener != null ? 1 : 0);
        return n;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final String toString() {
        return "SavedAddressListModel_{addressList=" + this.addressList + ", needToScrollToSelected=" + this.scrollToSelected + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final SavedAddressListModel.SavedAddressListHolder createNewHolder(android.view.ViewParent parent) {
        return new SavedAddressListModel.SavedAddressListHolder();
    }

    /**
     * Nothing is released on unbind; the holder is left as it is.
     */
    @Override
    public final void unbind(SavedAddressListModel.SavedAddressListHolder holder) {
    }
}
