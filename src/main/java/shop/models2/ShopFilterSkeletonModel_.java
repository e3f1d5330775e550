/*
 * Epoxy model for the shop filter skeleton row that adds no state of its own, only the framework
 * hooks: holder creation, bind-time validation, debug tracking when added to a controller, and
 * identity methods. Epoxy calls handlePreBind and handlePostBind around each bind, so changing the
 * model after addTo makes those checks fail.
 */
package shop.models2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for ShopFilterSkeletonHolder with no fields of its own, so equality and hash come only
 * from ShopFilterSkeletonModel.
 */
public final class ShopFilterSkeletonModel_ extends ShopFilterSkeletonModel implements GeneratedModel<ShopFilterSkeletonModel.ShopFilterSkeletonHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopFilterSkeletonModel.ShopFilterSkeletonHolder obj, int position) {
        // The position only labels the failure; the check itself compares the model against its
        // state at the time it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ShopFilterSkeletonModel.ShopFilterSkeletonHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long j) {
        // Sets the key on the base model; returning this keeps the call chainable.
        super.id(j);
        return this;
    }

    @Override
    public void unbind(ShopFilterSkeletonModel.ShopFilterSkeletonHolder holder) {
    }

    @Override
    public ShopFilterSkeletonModel.ShopFilterSkeletonHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopFilterSkeletonHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first so the model is already in the controller when debug
        // validation starts tracking it.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "ShopFilterSkeletonModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopFilterSkeletonModel_)) return false;
        // With no fields here, any two instances whose base state matches are equal.
        if (!super.equals(o)) return false;
        return true;
    }

    /**
     * The four 31 * result + 0 steps add nothing but still multiply by 31^4. With super.hashCode()
     * of 1 the result is 923521, and int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
