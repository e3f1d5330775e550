/*
 * Epoxy model for the empty-offers row that adds no fields of its own, so its equality, hash and
 * text form all come from EmptyOffersModel. Adding it to a controller records its state for debug
 * validation. The pre-bind and post-bind hooks then check that this state is unchanged, so a
 * mutation between adding and binding, or during bind, is reported with the matching message.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class EmptyOffersModel2 extends EmptyOffersModel implements GeneratedModel<EmptyOffersModel.EmptyOffersHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, EmptyOffersModel.EmptyOffersHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public final void handlePostBind(EmptyOffersModel.EmptyOffersHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The parent adds the model first, and debug validation then runs on the model as it was
        // added.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOffersModel2)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((EmptyOffersModel2) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return hashing.HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    public final EmptyOffersModel2 setEmptyOffers() {
        // Takes no value and always passes the same fixed string to id.
        id("emptyOffers");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyOffersModel_{}" + super.toString();
    }

    @Override
    protected final EmptyOffersModel.EmptyOffersHolder createNewHolder(android.view.ViewParent parent) {
        return new EmptyOffersModel.EmptyOffersHolder();
    }

    /**
     * The holder keeps nothing that needs releasing, so unbind does nothing.
     */
    @Override
    public final void unbind(EmptyOffersModel.EmptyOffersHolder epoxyHolder) {
    }

    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }
}
