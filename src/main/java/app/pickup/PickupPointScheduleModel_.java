/*
 * Epoxy model that hands one pickup point, held in the pickupPoint field, to a ScheduleHolder.
 * Setters pass through onMutation before they write, addTo registers the model for debug
 * validation, and the two bind hooks check that the point, as seen by equals and hashCode, is
 * unchanged since the model was added.
 */
package app.pickup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import pickup.point.PickupPointEntity;
import hashing.HashCodes;

public final class PickupPointScheduleModel_ extends PickupPointScheduleModel implements GeneratedModel<PickupPointScheduleModel.ScheduleHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointScheduleModel.ScheduleHolder obj, int i) {
        // Runs before the view is bound, so a point changed after addTo shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PickupPointScheduleModel.ScheduleHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the parent's addTo, and records the state the bind hooks later compare
        // against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PickupPointScheduleModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PickupPointScheduleModel_ other = (PickupPointScheduleModel_) obj;
        PickupPointEntity pickupPointEntity = this.pickupPoint;
        PickupPointEntity otherPoint = other.pickupPoint;
        // Null-safe: two null points are equal, a null point against a set one is not.
        if (pickupPointEntity != null ? !pickupPointEntity.equals(otherPoint) : otherPoint != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        PickupPointEntity pickupPointEntity = this.pickupPoint;
        // The point's hash, or 0 when it is null, is added to the combined parent hash, so
        // replacing the point changes what the bind checks see.
        return hashCode + (pickupPointEntity != null ? pickupPointEntity.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The pickupPoint field is printed under the label point, matching the point setter.
        return "PickupPointScheduleModel_{point=" + this.pickupPoint + "}" + super.toString();
    }

    @Override
    public final PickupPointScheduleModel.ScheduleHolder createNewHolder(android.view.ViewParent parent) {
        return new PickupPointScheduleModel.ScheduleHolder();
    }

    public final PickupPointScheduleModel_ setPickupPointSchedule() {
        // Each model set up through this call gets the same fixed string id, so two of them in one
        // controller would share it.
        id("pickupPointSchedule");
        return this;
    }

    public final PickupPointScheduleModel_ point(PickupPointEntity pickupPointEntity) {
        // onMutation runs before the assignment, so if it rejects the change the old point stays.
        onMutation();
        this.pickupPoint = pickupPointEntity;
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(PickupPointScheduleModel.ScheduleHolder epoxyHolder) {
    }
}
