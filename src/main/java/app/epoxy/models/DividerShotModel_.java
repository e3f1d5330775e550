/*
 * Epoxy wrapper for DividerShotModel that adds a fixed-id builder for the total-price divider. A
 * caller creates it, calls totalPriceDividerId to give it a string id, and adds it through addTo.
 * The bind hooks then check that the model was not changed after being added or while binding.
 * With no fields of its own, it compares and hashes only through the superclass.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DividerShotModel_ extends DividerShotModel implements GeneratedModel<DividerShotModel.Holder>  {

    public DividerShotModel_() {
        super();
    }

    /**
     * Uses a constant string, so every model built this way gets the same id, and two of them in
     * one list would share it.
     */
    public final DividerShotModel_ totalPriceDividerId() {
        id("total_price_divider");
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Holder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Holder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void unbind(DividerShotModel.Holder epoxyHolder) {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DividerShotModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // The mixed-in constants never change, so two instances differ in hash only where
        // super.hashCode() differs, which matches equals.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "DividerShotModel_{}" + super.toString();
    }

    @Override
    public final DividerShotModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }
}
