/*
 * Epoxy model for the offers footer whose only state beyond its parent is paddingTop, an int that
 * takes part in equality, the hash and the text form. Two footers with different padding compare
 * unequal, so diffing treats a padding change as a new model and rebinds it. Pre-bind and
 * post-bind hooks check that the state has not changed since the model was added to a controller.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class OfferFooterModel extends OffersFooterModel implements GeneratedModel<OffersFooterModel.OffersFooterHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OffersFooterModel.OffersFooterHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public final void handlePostBind(OffersFooterModel.OffersFooterHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OfferFooterModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OfferFooterModel offerFooterModel = (OfferFooterModel) obj;
        offerFooterModel.getClass();
        // Padding is the one field this class compares, and everything else comes from the parent.
        return this.paddingTop == offerFooterModel.paddingTop;
    }

    @Override
    public final int hashCode() {
        // Padding is added last without further scaling, so paddingTop 8 versus 16 changes the
        // hash by exactly 8.
        return hashing.HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + this.paddingTop;
    }

    @Override
    public final String toString() {
        return "OfferFooterModel_{paddingTop=" + this.paddingTop + "}" + super.toString();
    }

    @Override
    protected final OffersFooterModel.OffersFooterHolder createNewHolder(android.view.ViewParent parent) {
        return new OffersFooterModel.OffersFooterHolder();
    }

    @Override
    public final void unbind(OffersFooterModel.OffersFooterHolder epoxyHolder) {
    }

    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }
}
