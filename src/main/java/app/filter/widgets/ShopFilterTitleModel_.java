/*
 * Epoxy model for a filter section title that carries a text resource id and a bottom padding. Its
 * setters call onMutation before writing, and equals and hashCode both cover exactly those two
 * ints on top of the superclass state. A change to either field after addTo adds the model
 * therefore usually shows up when handlePreBind or handlePostBind checks the model's state.
 */
package app.filter.widgets;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Model for a filter title. Equality and hash use textRes and bottomPadding on top of the
 * superclass state.
 */
public final class ShopFilterTitleModel_ extends ShopFilterTitleModel implements GeneratedModel<ShopFilterTitleModel.TitleHolder> {
   
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopFilterTitleModel.TitleHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopFilterTitleModel.TitleHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * super.addTo adds the model first, and addWithDebugValidation then runs against the
     * controller it was added to.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so only another ShopFilterTitleModel_ can pass; a plain
        // ShopFilterTitleModel with the same values is not equal.
        if (!(obj instanceof ShopFilterTitleModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopFilterTitleModel shopFilterTitleModel = (ShopFilterTitleModel_) obj;
        // Both fields are ints, so this is plain value comparison with no null case.
        return this.textRes == shopFilterTitleModel.textRes && this.bottomPadding == shopFilterTitleModel.bottomPadding;
    }

    @Override
    public final int hashCode() {
        // Example: if combineHash yields 10, with textRes=2 and bottomPadding=3 the result is
        // (10+2)*31+3 = 375.
        return (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + this.textRes) * 31 + this.bottomPadding;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ShopFilterTitleModel_{text=");
        builder.append(this.textRes);
        // "bottom" in the log is bottomPadding.
        builder.append(", bottom=");
        builder.append(this.bottomPadding);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final ShopFilterTitleModel.TitleHolder createNewHolder(android.view.ViewParent parent) {
        return new TitleHolder();
    }

    @Override
    public final void unbind(ShopFilterTitleModel.TitleHolder object) {
    }

    /**
     * textRes is taken as a raw int with no range check; any value, including 0, is stored and
     * compared.
     */
    public final ShopFilterTitleModel_ textRes(int textRes) {
        onMutation();
        this.textRes = textRes;
        return this;
    }

    /**
     * bottomPadding is added last in hashCode with no multiply after it, so changing it by 1 moves
     * the hash by exactly 1.
     */
    public final ShopFilterTitleModel_ bottomPadding(int bottomPadding) {
        onMutation();
        this.bottomPadding = bottomPadding;
        return this;
    }

}
