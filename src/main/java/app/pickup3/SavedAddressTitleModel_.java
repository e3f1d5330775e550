/*
 * Epoxy model for the heading above the saved addresses, holding a flag for whether an add button
 * is shown and a listener for that heading. Unlike the address row models, its equals and hashCode
 * use the listener's own equals and hashCode. A new listener instance that is not equal to the old
 * one therefore makes the model differ and rebind. Setters call onMutation() first, and the bind
 * hooks re-check the state recorded when the model was added.
 */
package app.pickup3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class SavedAddressTitleModel_ extends SavedAddressTitleModel implements GeneratedModel<SavedAddressTitleModel.SavedAddressTitleHolder> {

    /**
     * The canAddAddress argument is stored in showAddButton, the field that equals and hashCode
     * read.
     */
    public final SavedAddressTitleModel_ setCanAddAddress(boolean canAddAddress) {
        this.onMutation();
        this.showAddButton = canAddAddress;
        return this;
    }

    /**
     * Gives the heading the fixed id "savedAddressTitle" so it keeps the same identity across
     * builds; no field changes.
     */
    public final SavedAddressTitleModel_ markSavedAddressTitleChanged() {
        this.id("savedAddressTitle");
        return this;
    }

    public final SavedAddressTitleModel_ setListener(SavedAddressTitleModel.SavedAddressTitleListener savedAddressTitleListener) {
        this.onMutation();
        this.listener = savedAddressTitleListener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SavedAddressTitleModel.SavedAddressTitleHolder holder, int n2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n2);
    }

    @Override
    public final void handlePostBind(SavedAddressTitleModel.SavedAddressTitleHolder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        SavedAddressTitleModel savedAddressTitleModel;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SavedAddressTitleModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        savedAddressTitleModel = (SavedAddressTitleModel_)obj;
        SavedAddressTitleModel.SavedAddressTitleListener object = this.listener;
        // Null-safe: two null listeners match, while one null and one set do not.
        if (object != null ? !object.equals(savedAddressTitleModel.listener) : savedAddressTitleModel.listener != null) {
            return false;
        }
        if (this.showAddButton == savedAddressTitleModel.showAddButton) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        n = HashCodes.combine(n, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        SavedAddressTitleModel.SavedAddressTitleListener object = this.listener;
        int n2 = 0;
        if (object != null) {
            n2 = object.hashCode();
        }
        // For example, a sum n + listener hash of 7 with showAddButton true gives 31 * 7 + 1 =
        // 218.
        n = 31 * (n + n2) + (this.showAddButton ? 1 : 0);
        return n;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final String toString() {
        // The label canAddAddress names the showAddButton field.
        return "SavedAddressTitleModel_{listener=" + this.listener + ", canAddAddress=" + this.showAddButton + "}" + super.toString();
    }

    @Override
    public final SavedAddressTitleModel.SavedAddressTitleHolder createNewHolder(android.view.ViewParent parent) {
        return new SavedAddressTitleModel.SavedAddressTitleHolder();
    }

    @Override
    public final void unbind(SavedAddressTitleModel.SavedAddressTitleHolder holder) {
    }
}
