/*
 * Epoxy model for an empty-products row that adds no fields of its own, so equality, hashing and
 * toString rest on the superclass state. setEmptyProducts gives it a constant id, addTo registers
 * it with the controller and then runs debug validation, and the pre- and post-bind hooks check
 * that the model was not mutated after being added or while binding.
 */
package lanrilia.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class LanriLiaEmptyProductsModel extends ConfirmRulesGuestBase implements GeneratedModel<ConfirmRulesGuestBase.Holder> {
    public final LanriLiaEmptyProductsModel setEmptyProducts() {
        // Passes the fixed key "empty_products" to id().
        id("empty_products");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ConfirmRulesGuestBase.Holder obj, int i) {
        // Fails if the model's state changed after it was added to the controller; i is the
        // position being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ConfirmRulesGuestBase.Holder obj, int i) {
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
        if (!(obj instanceof LanriLiaEmptyProductsModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((LanriLiaEmptyProductsModel) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant arguments carry no instance data, so the hash changes only with
        // super.hashCode(), matching equals.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "LanriLiaProductsEmptyModel_{}" + super.toString();
    }

    @Override
    public final ConfirmRulesGuestBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public final void unbind(ConfirmRulesGuestBase.Holder holder) {
    }
}
