/*
 * Epoxy model for a filter row holding a listener and a filterApplied flag. Setters call
 * onMutation() before writing so a change made after the model was added can be detected;
 * setFilterTitle assigns a constant id. equals and hashCode look only at whether the listener is
 * null, so replacing one listener with another does not make the model differ, while a changed
 * flag does.
 */
package lanrilia.models;

import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController.AllSuperPricesListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class LanriLiaFilterModel extends ProductActionsContract implements GeneratedModel<ProductActionsContract.Holder> {
    public final LanriLiaFilterModel setFilterApplied(boolean filterApplied) {
        onMutation();
        // onMutation() runs before the field is written; keep that order in every setter.
        this.filterApplied = filterApplied;
        return this;
    }

    /**
     * Uses the fixed key "filter_title" as the id instead of a numeric one.
     */
    public final LanriLiaFilterModel setFilterTitle() {
        id("filter_title");
        return this;
    }

    /**
     * Accepts null; equality only notes whether a listener is present.
     */
    public final LanriLiaFilterModel setListener(AllSuperPricesListener allSuperPricesListener) {
        onMutation();
        this.listener = allSuperPricesListener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductActionsContract.Holder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ProductActionsContract.Holder obj, int i) {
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
        if (!(obj instanceof LanriLiaFilterModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LanriLiaFilterModel lanriLiaFilterModel = (LanriLiaFilterModel) obj;
        lanriLiaFilterModel.getClass();
        // Compares presence only: two different non-null listeners count as equal here.
        if ((this.listener == null) != (lanriLiaFilterModel.listener == null)) {
            return false;
        }
        return this.filterApplied == lanriLiaFilterModel.filterApplied;
    }

    @Override
    public final int hashCode() {
        // Listener and flag each add 0 or 1 in the same order equals checks them; e.g. base B with
        // a listener and the flag set gives (B + 1) * 31 + 1.
        return ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0)) * 31) + (this.filterApplied ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "LanriLiaFilterModel_{listener=" + this.listener + ", filerApplied=" + this.filterApplied + "}" + super.toString();
    }

    @Override
    public final ProductActionsContract.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public final void unbind(ProductActionsContract.Holder holder) {
    }
}
