/*
 * Epoxy model that hands a pickup point and a highlighted flag to a NameHolder. Setters pass
 * through onMutation before they write, addTo registers the model for debug validation, and the
 * two bind hooks check that the point and the flag, as seen by equals and hashCode, are unchanged
 * since the model was added.
 */
package app.pickup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import pickup.point.PickupPointEntity;
import hashing.HashCodes;

public final class PickupPointNameModel_ extends PickupPointNameModel implements GeneratedModel<PickupPointNameModel.NameHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointNameModel.NameHolder obj, int i) {
        // Runs before the view is bound, so a change to point or highlighted made after addTo
        // shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PickupPointNameModel.NameHolder obj, int i) {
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
        if (!(obj instanceof PickupPointNameModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PickupPointNameModel_ other = (PickupPointNameModel_) obj;
        PickupPointEntity pickupPointEntity = this.point;
        // Null-safe: two null points are equal, a null point against a set one is not.
        if (pickupPointEntity != null ? !pickupPointEntity.equals(other.point) : other.point != null) {
            return false;
        }
        // The flag must match as well, so the same point shown highlighted and plain counts as two
        // different models.
        return this.highlighted == other.highlighted;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        PickupPointEntity pickupPointEntity = this.point;
        // The flag is folded in last: if the combined hash plus the point's hash is 10, a
        // highlighted model gives 10 * 31 + 1 = 311 and a plain one gives 310.
        return ((hashCode + (pickupPointEntity != null ? pickupPointEntity.hashCode() : 0)) * 31) + (this.highlighted ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The highlighted field is printed under the label selected, matching selected().
        return "PickupPointNameModel_{point=" + this.point + ", selected=" + this.highlighted + "}" + super.toString();
    }

    @Override
    public final PickupPointNameModel.NameHolder createNewHolder(android.view.ViewParent parent) {
        return new PickupPointNameModel.NameHolder();
    }

    public final PickupPointNameModel_ setPickupPointName() {
        // Each model set up through this call gets the same fixed string id, so two of them in one
        // controller would share it.
        id("pickupPointName");
        return this;
    }

    public final PickupPointNameModel_ point(PickupPointEntity pickupPointEntity) {
        onMutation();
        this.point = pickupPointEntity;
        return this;
    }

    /**
     * Writes the highlighted field; onMutation runs first, so a rejected change leaves the old
     * flag in place.
     */
    public final PickupPointNameModel_ selected(boolean z) {
        onMutation();
        this.highlighted = z;
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(PickupPointNameModel.NameHolder epoxyHolder) {
    }
}
