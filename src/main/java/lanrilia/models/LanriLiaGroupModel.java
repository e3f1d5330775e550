/*
 * Epoxy model for one LanriLiaGroup item, holding the group and a GroupListener. Each setter calls
 * onMutation() before writing, so a change after the model is added to a controller is caught by
 * the bind-time validation hooks. equals compares the group by value, handling null on either
 * side, and the listener only by presence. hashCode mixes in the group hash and a 0-or-1 listener
 * flag in the same order, so equal models hash alike.
 */
package lanrilia.models;

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class LanriLiaGroupModel extends GroupListenerContract implements GeneratedModel<GroupListenerContract.Holder> {
    public final LanriLiaGroupModel setGroup(LanriLiaGroup lanriLiaGroup) {
        onMutation();
        this.group = lanriLiaGroup;
        return this;
    }

    public final LanriLiaGroupModel setListener(GroupListener groupListener) {
        onMutation();
        this.listener = groupListener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, GroupListenerContract.Holder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(GroupListenerContract.Holder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        // Starts true and is cleared only by the listener check; every earlier mismatch returns
        // directly.
        boolean same = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LanriLiaGroupModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LanriLiaGroupModel lanriLiaGroupModel = (LanriLiaGroupModel) obj;
        lanriLiaGroupModel.getClass();
        LanriLiaGroup lanriLiaGroup = this.group;
        // Null-safe value comparison: both null match, one null does not, otherwise
        // LanriLiaGroup.equals decides.
        if (lanriLiaGroup != null) {
            if (!lanriLiaGroup.equals(lanriLiaGroupModel.group)) {
                return false;
            }
        } else if (lanriLiaGroupModel.group != null) {
            return false;
        }
        // A null and a non-null listener differ; two non-null listeners match even when they are
        // different objects.
        if ((this.listener == null) != (lanriLiaGroupModel.listener == null)) {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        LanriLiaGroup lanriLiaGroup = this.group;
        // E.g. base B, a group hashing to G and a listener set gives (B + G) * 31 + 1; a null
        // group adds 0.
        return ((b + (lanriLiaGroup != null ? lanriLiaGroup.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "LanriLiaGroupModel_{group=" + this.group + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final GroupListenerContract.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public final void unbind(GroupListenerContract.Holder holder) {
    }
}
