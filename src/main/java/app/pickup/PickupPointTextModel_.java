/*
 * Epoxy model that hands a header, a body text and a divider flag to a PickupPointTextHolder.
 * Setters pass through onMutation before they write, addTo registers the model for debug
 * validation, and the two bind hooks check that all three fields, as seen by equals and hashCode,
 * are unchanged since the model was added.
 */
package app.pickup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class PickupPointTextModel_ extends PickupPointTextModel implements GeneratedModel<PickupPointTextModel.PickupPointTextHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointTextModel.PickupPointTextHolder obj, int i) {
        // Runs before the view is bound, so a change to any of the three fields after addTo shows
        // up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PickupPointTextModel.PickupPointTextHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the parent's addTo, and records the state the bind hooks compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PickupPointTextModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PickupPointTextModel_ other = (PickupPointTextModel_) obj;
        String header = this.header;
        // Null-safe: two null headers are equal, a null header against a set one is not; the same
        // holds for the text below.
        if (header != null ? !header.equals(other.header) : other.header != null) {
            return false;
        }
        String pickupPointText = this.pickupPointText;
        if (pickupPointText != null ? !pickupPointText.equals(other.pickupPointText) : other.pickupPointText != null) {
            return false;
        }
        // Equal only when header, text and divider flag all match.
        return this.dividerVisible == other.dividerVisible;
    }

    @Override
    public final int hashCode() {
        // Each field is added and the sum multiplied by 31 before the next: with a combined hash
        // C, header hash H and text hash T, this gives ((C + H) * 31 + T) * 31, and a null string
        // adds 0.
        int hashCode = (((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.header != null ? this.header.hashCode() : 0)) * 31) + (this.pickupPointText != null ? this.pickupPointText.hashCode() : 0)) * 31;
        // The flag adds 1 when the divider is shown and 0 when it is not.
        return (this.dividerVisible ? 1 : 0) + hashCode;
    }

    @Override
    public final String toString() {
        // The pickupPointText field prints as text and dividerVisible as withDivider.
        return "PickupPointTextModel_{header=" + this.header + ", text=" + this.pickupPointText + ", withDivider=" + this.dividerVisible + "}" + super.toString();
    }

    @Override
    public final PickupPointTextModel.PickupPointTextHolder createNewHolder(android.view.ViewParent parent) {
        return new PickupPointTextModel.PickupPointTextHolder();
    }

    public final PickupPointTextModel_ header(String header) {
        onMutation();
        this.header = header;
        return this;
    }

    public final PickupPointTextModel_ pickupPointText(String pickupPointText) {
        onMutation();
        this.pickupPointText = pickupPointText;
        return this;
    }

    /**
     * Takes no argument and only ever sets the flag to true; because dividerVisible feeds equals
     * and hashCode, call it before the model is added.
     */
    public final PickupPointTextModel_ setWithDivider() {
        onMutation();
        this.dividerVisible = true;
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(PickupPointTextModel.PickupPointTextHolder epoxyHolder) {
    }
}
