/*
 * Epoxy model for the row showing a list of LanriLiaGroup entries with an AllSuperPricesListener.
 * Setters call onMutation() before storing a value; setGroupsTitle gives the model the constant id
 * "groups". equals first requires the listener to be present on both or absent on both, then
 * compares the lists with List.equals, handling null. hashCode follows the same order, listener
 * flag before list hash.
 */
package lanrilia.models;

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;
import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController.AllSuperPricesListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

import hashing.HashCodes;

public final class LanriLiaGroupsModel extends ConfirmRulesBase implements GeneratedModel<ConfirmRulesBase.Holder> {
    /**
     * Stores the list reference as given, so mutating that list later changes what equals and
     * hashCode see without going through onMutation().
     */
    public final LanriLiaGroupsModel setGroups(List list) {
        onMutation();
        this.groups = list;
        return this;
    }

    public final LanriLiaGroupsModel setGroupsTitle() {
        id("groups");
        return this;
    }

    /**
     * A null listener is allowed; it only changes the presence flag used by equals and hashCode.
     */
    public final LanriLiaGroupsModel setListener(AllSuperPricesListener allSuperPricesListener) {
        onMutation();
        this.listener = allSuperPricesListener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ConfirmRulesBase.Holder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ConfirmRulesBase.Holder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LanriLiaGroupsModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LanriLiaGroupsModel lanriLiaGroupsModel = (LanriLiaGroupsModel) obj;
        lanriLiaGroupsModel.getClass();
        // Listener presence must match before the lists are compared; a null list only equals
        // another null list.
        if ((this.listener == null) == (lanriLiaGroupsModel.listener == null)) {
            return this.groups == null ? lanriLiaGroupsModel.groups == null : this.groups.equals(lanriLiaGroupsModel.groups);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Listener contributes 1 or 0 before the multiply; e.g. base B, a listener and a list
        // hashing to L gives (B + 1) * 31 + L.
        int b = (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0)) * 31;
        List<LanriLiaGroup> list = this.groups;
        return b + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "SuperPricesGroupsModel_{listener=" + this.listener + ", groups=" + this.groups + "}" + super.toString();
    }

    @Override
    public final ConfirmRulesBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public final void unbind(ConfirmRulesBase.Holder holder) {
    }
}
