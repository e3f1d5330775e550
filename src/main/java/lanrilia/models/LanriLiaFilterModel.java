package lanrilia.models;

import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController.AllSuperPricesListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;

import hashing.HashCodes;

/**
 * Recycler view model for the filter row; equality and hash depend on super state, whether a
 * listener is set, and filterApplied.
 */
public final class LanriLiaFilterModel extends ProductActionsContract implements v_2<ProductActionsContract.Holder> {
    public final LanriLiaFilterModel setFilterApplied(boolean filterApplied) {
        q();
        // q() runs before the field is written; keep that order in every setter.
        this.filterApplied = filterApplied;
        return this;
    }

    public final LanriLiaFilterModel setFilterTitle() {
        n("filter_title");
        return this;
    }

    public final LanriLiaFilterModel setListener(AllSuperPricesListener allSuperPricesListener) {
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
        // The model is added to the controller before e() gets the controller.
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LanriLiaFilterModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LanriLiaFilterModel lanriLiaFilterModel = (LanriLiaFilterModel) obj;
        lanriLiaFilterModel.getClass();
        // Listeners compare by presence only, so swapping one non-null listener for another leaves
        // the models equal.
        if ((this.listener == null) != (lanriLiaFilterModel.listener == null)) {
            return false;
        }
        return this.filterApplied == lanriLiaFilterModel.filterApplied;
    }

    @Override
    public final int hashCode() {
        // Folds in the same fields as equals: listener presence, then filterApplied. Keep the two
        // in step.
        return ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0)) * 31) + (this.filterApplied ? 1 : 0);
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
        return "LanriLiaFilterModel_{listener=" + this.listener + ", filerApplied=" + this.filterApplied + "}" + super.toString();
    }

    @Override
    public final p_2 w() {
        return new Holder();
    }

    @Override
    public final void t(p_2 holder) {
    }
}
