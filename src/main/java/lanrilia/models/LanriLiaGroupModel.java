package lanrilia.models;

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;

import hashing.HashCodes;

/**
 * Recycler view model for one group row; equality covers super state, the group by equals(), and
 * listener presence.
 */
public final class LanriLiaGroupModel extends GroupListenerContract implements v_2<GroupListenerContract.Holder> {
    public final LanriLiaGroupModel setGroup(LanriLiaGroup lanriLiaGroup) {
        q();
        this.group = lanriLiaGroup;
        return this;
    }

    public final LanriLiaGroupModel setListener(GroupListener groupListener) {
        q();
        this.listener = groupListener;
        return this;
    }

    @Override
    public final void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        // Runs after addInternal, as in the other models.
        e(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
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
        // Null-safe: a null group equals only another null group.
        if (lanriLiaGroup != null) {
            if (!lanriLiaGroup.equals(lanriLiaGroupModel.group)) {
                return false;
            }
        } else if (lanriLiaGroupModel.group != null) {
            return false;
        }
        // Only presence of a listener matters, so replacing one listener with another does not
        // make the model differ.
        if ((this.listener == null) != (lanriLiaGroupModel.listener == null)) {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Adds the group hash, or 0 for null, then listener presence, mirroring equals so equal
        // models hash alike.
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        LanriLiaGroup lanriLiaGroup = this.group;
        return ((b + (lanriLiaGroup != null ? lanriLiaGroup.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final q m(long j) {
        super.m(j);
        return this;
    }

    @Override
    public final void t(Object obj) {
    }

    @Override
    public final String toString() {
        return "LanriLiaGroupModel_{group=" + this.group + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final p_2 w() {
        return new Holder();
    }

    @Override
    public final void t(p_2 holder) {
    }
}
