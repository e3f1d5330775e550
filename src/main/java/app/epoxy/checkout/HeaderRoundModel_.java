/*
 * Describes a fieldless header row in checkout for an Epoxy list. Its hash and equality come only
 * from the base class and its own type, so two of these models differ only in their base state,
 * such as the id. A helper sets a fixed string id.
 */
package app.epoxy.checkout;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class HeaderRoundModel_ extends HeaderRoundModel implements GeneratedModel<HeaderRoundModel.HeaderRoundHolder> {
    public HeaderRoundModel_ headerRoundId() {
        // Each call sets the same fixed id.
        id("headerRound");
        return this;
    }

    @Override
    public String toString() {
        return "HeaderRoundModel_{}" + super.toString();
    }

    @Override
    public void handlePostBind(HeaderRoundModel.HeaderRoundHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public HeaderRoundModel.HeaderRoundHolder createNewHolder(android.view.ViewParent parent) {
        return new HeaderRoundHolder();
    }

    @Override
    public int hashCode() {
        // No fields of its own, so the result depends only on the base hash.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, HeaderRoundModel.HeaderRoundHolder obj, int i) {
        // With no own fields, this check can only fail on base-class state that feeds hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(HeaderRoundModel.HeaderRoundHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal when the other object is this type and base equality holds.
        return (obj instanceof HeaderRoundModel_) && super.equals(obj);
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Records state for the bind-time checks after the base addTo.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
