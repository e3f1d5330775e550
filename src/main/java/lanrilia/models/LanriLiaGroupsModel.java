package lanrilia.models;

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;
import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController.AllSuperPricesListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;

import java.util.List;

import hashing.HashCodes;

/**
 * Recycler view model for the group list; equality covers super state, listener presence and the
 * whole groups list.
 */
public final class LanriLiaGroupsModel extends ConfirmRulesBase implements v_2<ConfirmRulesBase.Holder> {
    public final LanriLiaGroupsModel setGroups(List list) {
        q();
        // The list reference is stored as given.
        this.groups = list;
        return this;
    }

    public final LanriLiaGroupsModel setGroupsTitle() {
        n("groups");
        return this;
    }

    public final LanriLiaGroupsModel setListener(AllSuperPricesListener allSuperPricesListener) {
        q();
        this.listener = allSuperPricesListener;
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
        e(epoxyController);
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
        // Listener presence must match first; the listener itself is never compared.
        if ((this.listener == null) == (lanriLiaGroupsModel.listener == null)) {
            // List.equals compares element by element in order, so the same groups in another
            // order are not equal. A null list equals only null.
            return this.groups == null ? lanriLiaGroupsModel.groups == null : this.groups.equals(lanriLiaGroupsModel.groups);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Listener presence is folded in before the list hash, the same fields equals checks.
        int b = (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0)) * 31;
        List<LanriLiaGroup> list = this.groups;
        // A null list counts as 0, so null and an empty list differ only through List.hashCode.
        return b + (list != null ? list.hashCode() : 0);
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
        return "SuperPricesGroupsModel_{listener=" + this.listener + ", groups=" + this.groups + "}" + super.toString();
    }

    @Override
    public final p_2 w() {
        return new Holder();
    }

    @Override
    public final void t(p_2 holder) {
    }
}
