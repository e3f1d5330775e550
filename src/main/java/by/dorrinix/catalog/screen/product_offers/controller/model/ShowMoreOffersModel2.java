/*
 * Epoxy model for the show-more row, carrying a nullable count and an offer listener.
 * setShowMoreOffers gives the model a fixed id, so the row keeps the same identity across
 * rebuilds. setCount and setListener go through onMutation first. Equality and the hash use the
 * count by value and the listener only by presence, and bind-time hooks verify the state recorded
 * when the model was added.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import by.dorrinix.catalog.screen.product_offers.controller.ProductOffersController;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ShowMoreOffersModel2 extends ShowMoreOffersModel implements GeneratedModel<ShowMoreOffersModel.ShowMoreHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShowMoreOffersModel.ShowMoreHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public final void handlePostBind(ShowMoreOffersModel.ShowMoreHolder obj, int i2) {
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
        if (!(obj instanceof ShowMoreOffersModel2)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShowMoreOffersModel2 showMoreOffersModel2 = (ShowMoreOffersModel2) obj;
        showMoreOffersModel2.getClass();

        Integer num = this.showMoreCount;
        // A null count equals only a null count, so a count of 3 against null differs.
        if (num != null ? !num.equals(showMoreOffersModel2.showMoreCount) : showMoreOffersModel2.showMoreCount != null) {
            return false;
        }
        return (this.listener == null) == (showMoreOffersModel2.listener == null);
    }

    @Override
    public final int hashCode() {
        int b2 = hashing.HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Integer num = this.showMoreCount;
        // Example: count 3 with a listener hashes to (b2 + 3)·31 + 1, since Integer 3 hashes to 3.
        return ((b2 + (num != null ? num.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    /**
     * Accepts null, which equals and hashCode treat as a value distinct from any count.
     */
    public final ShowMoreOffersModel2 setCount(Integer num) {
        onMutation();
        this.showMoreCount = num;
        return this;
    }

    public final ShowMoreOffersModel2 setShowMoreOffers() {
        // Takes no value and always passes the same fixed string to id.
        id("showMoreOffers");
        return this;
    }

    /**
     * Swapping one non-null listener for another leaves equals and hashCode unchanged.
     */
    public final ShowMoreOffersModel2 setListener(ProductOffersController.OfferListener offerListener) {
        onMutation();
        this.listener = offerListener;
        return this;
    }

    @Override
    public final String toString() {
        return "ShowMoreOffersModel2{count=" + this.showMoreCount + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    protected final ShowMoreOffersModel.ShowMoreHolder createNewHolder(android.view.ViewParent parent) {
        return new ShowMoreOffersModel.ShowMoreHolder();
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    @Override
    public final void unbind(ShowMoreOffersModel.ShowMoreHolder epoxyHolder) {
    }

    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }
}
