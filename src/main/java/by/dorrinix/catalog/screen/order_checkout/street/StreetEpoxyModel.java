/*
 * Epoxy model for one street row: setStreet and setStreetClickListener fill the street and
 * listener fields inherited from StreetItemModel. Each setter first calls onMutation so Epoxy can
 * flag changes made once the model belongs to a controller. addTo records the model's state
 * through addWithDebugValidation, and the pre- and post-bind hooks check against that record, so
 * every setter call must come before addTo and none during binding. equals and hashCode decide
 * whether Epoxy's diffing sees two street rows as the same.
 */
package by.dorrinix.catalog.screen.order_checkout.street;

import by.dorrinix.catalog.core.backend.entity.geo.Street;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class StreetEpoxyModel extends StreetItemModel implements GeneratedModel<StreetItemModel.StreetViewHolder> {
    public StreetEpoxyModel setStreet(Street street) {
        onMutation();
        this.street = street;
        return this;
    }

    public StreetEpoxyModel setStreetClickListener(StreetItemModel.StreetClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StreetItemModel.StreetViewHolder streetViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(StreetItemModel.StreetViewHolder streetViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StreetEpoxyModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        StreetEpoxyModel target = (StreetEpoxyModel) other;
        // Streets are compared with their own equals, and two null streets count as equal.
        if (street != null ? !street.equals(target.street) : target.street != null) {
            return false;
        }
        // Listeners count only by presence, so swapping one non-null listener for another leaves
        // the two models equal.
        return (this.listener == null) == (target.listener == null);
    }

    @Override
    public int hashCode() {
        int i = hashing.HashCodes.combine(super.hashCode(), 31, 0,
                31, 0, 31, 0, 31, 0, 31);
        Street street = this.street;
        // Kept in step with equals: the street hash, then 1 for a present listener, so with no
        // street and a listener the result is i * 31 + 1.
        return ((i + (street != null ? street.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(StreetItemModel.StreetViewHolder streetViewHolder) {
    }

    @Override
    public String toString() {
        return "StreetModel_{street=" + street + ", onStreetClickListener=" + this.listener + "}" + super.toString();
    }

    @Override
    public StreetItemModel.StreetViewHolder createNewHolder(android.view.ViewParent parent) {
        // The parent is not used, and every call builds a new holder.
        return new StreetItemModel.StreetViewHolder();
    }
}
