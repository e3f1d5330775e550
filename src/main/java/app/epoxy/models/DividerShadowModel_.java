/*
 * Epoxy wrapper for DividerShadowModel, a list item with nothing settable beyond its id. A caller
 * sets a long id and adds the model to a controller through addTo. The bind hooks then compare its
 * state with its state at add time and report a change made after adding or during binding.
 * Equality needs the same concrete class plus superclass equality, since there are no extra
 * fields.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DividerShadowModel_ extends DividerShadowModel implements GeneratedModel<DividerShadowModel.Holder>  {

    public DividerShadowModel_() {
        super();
    }

    /**
     * Unlike id(long), this returns nothing, so it cannot be chained.
     */
    public final void setId(long j) {
        super.id(j);
    }

    /**
     * Returns EpoxyModel rather than this class, so chained calls after it see only EpoxyModel
     * methods.
     */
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
    public final void unbind(DividerShadowModel.Holder epoxyHolder) {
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
        // Rejects other divider models even when their superclass state matches, because the class
        // is final and the check is on this exact type.
        if (!(obj instanceof DividerShadowModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "DividerShadowModel_{}" + super.toString();
    }

    @Override
    public final DividerShadowModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }
}
