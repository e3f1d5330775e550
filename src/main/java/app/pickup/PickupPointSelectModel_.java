/*
 * Epoxy model that hands a pickup point and a PickupPointSelectListener to a
 * PickupPointSelectHolder. Setters pass through onMutation before they write, addTo registers the
 * model for debug validation, and the two bind hooks check the state that equals and hashCode
 * expose. Those two methods read the point in full but only whether a listener is present, so the
 * debug checks do not catch a swap from one listener to another.
 */
package app.pickup;

import by.dorrinix.catalog.screen.pickup_point_desc.controller.PickupPointDescriptionController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import pickup.point.PickupPointEntity;
import hashing.HashCodes;

public final class PickupPointSelectModel_ extends PickupPointSelectModel implements GeneratedModel<PickupPointSelectModel.PickupPointSelectHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointSelectModel.PickupPointSelectHolder obj, int i) {
        // Runs before the view is bound, so a change to the point, or to whether a listener is
        // set, made after addTo shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PickupPointSelectModel.PickupPointSelectHolder obj, int i) {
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
        if (!(obj instanceof PickupPointSelectModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PickupPointSelectModel_ other = (PickupPointSelectModel_) obj;
        PickupPointEntity pickupPointEntity = this.pickupPoint;
        // Null-safe: two null points are equal, a null point against a set one is not.
        if (pickupPointEntity != null ? !pickupPointEntity.equals(other.pickupPoint) : other.pickupPoint != null) {
            return false;
        }
        // only the presence of a listener takes part in the comparison
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        PickupPointEntity pickupPointEntity = this.pickupPoint;
        // Like equals, the hash uses only whether a listener is set: if the combined hash plus the
        // point's hash is 10, a model with a listener gives 311 and one without gives 310.
        return ((hashCode + (pickupPointEntity != null ? pickupPointEntity.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Unlike equals, the text shows the listener object itself.
        return "PickupPointSelectModel_{point=" + this.pickupPoint + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final PickupPointSelectModel.PickupPointSelectHolder createNewHolder(android.view.ViewParent parent) {
        return new PickupPointSelectModel.PickupPointSelectHolder();
    }

    public final PickupPointSelectModel_ setPickupPointSelect() {
        // Each model set up through this call gets the same fixed string id, so two of them in one
        // controller would share it.
        id("pickupPointSelect");
        return this;
    }

    public final PickupPointSelectModel_ listener(PickupPointSelectModel.PickupPointSelectListener pickupPointListener) {
        // Moving from one non-null listener to another changes neither equals nor hashCode, yet
        // onMutation still runs first.
        onMutation();
        this.listener = pickupPointListener;
        return this;
    }

    public final PickupPointSelectModel_ point(PickupPointEntity pickupPointEntity) {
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
    public final void unbind(PickupPointSelectModel.PickupPointSelectHolder epoxyHolder) {
    }
}
