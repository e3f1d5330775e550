/*
 * Epoxy model that hands one pickup point entity to a ContactsHolder. Setters pass through
 * onMutation before they change a field, addTo registers the model for debug validation, and the
 * two bind hooks then check that its state has not changed since it was added. The point is the
 * only state this class adds to the parent's equality and hash.
 */
package app.pickup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import pickup.point.PickupPointEntity;
import hashing.HashCodes;

public final class PickupPointContactsModel_ extends PickupPointContactsModel implements GeneratedModel<PickupPointContactsModel.ContactsHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointContactsModel.ContactsHolder obj, int i) {
        // Runs before the view is bound, so a change made after addTo shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PickupPointContactsModel.ContactsHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the parent's addTo, and records the state that both bind hooks later compare
        // against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PickupPointContactsModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PickupPointContactsModel_ other = (PickupPointContactsModel_) obj;
        PickupPointEntity pickupPointEntity = this.point;
        PickupPointEntity otherPoint = other.point;
        // Null-safe: two null points count as equal, but a null point against a set one does not.
        if (pickupPointEntity != null ? !pickupPointEntity.equals(otherPoint) : otherPoint != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        PickupPointEntity pickupPointEntity = this.point;
        // The point's hash, or 0 when it is null, is added to the combined parent hash, so a
        // different point gives a different value to the bind checks.
        return hashCode + (pickupPointEntity != null ? pickupPointEntity.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PickupPointContactsModel_{point=" + this.point + "}" + super.toString();
    }

    @Override
    public final PickupPointContactsModel.ContactsHolder createNewHolder(android.view.ViewParent parent) {
        return new PickupPointContactsModel.ContactsHolder();
    }

    public final PickupPointContactsModel_ setPickupPointContacts() {
        // Each model set up through this call gets the same fixed string id, so two of them in one
        // controller would share it.
        id("pickupPointContacts");
        return this;
    }

    public final PickupPointContactsModel_ point(PickupPointEntity pickupPointEntity) {
        // onMutation runs before the assignment, so if it rejects the change the old point stays.
        onMutation();
        this.point = pickupPointEntity;
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(PickupPointContactsModel.ContactsHolder epoxyHolder) {
    }
}
