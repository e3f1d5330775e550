/*
 * Epoxy model for the chosen pickup point, holding the point's entity and a listener set through
 * chained setters. equals and hashCode compare the pickup point by value and the listener only by
 * nullness. The bind hooks check that neither field changed after addTo registered the model.
 */
package app.pickup3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import pickup.point.PickupPointEntity;
import hashing.HashCodes;

public final class SelectedPickupPointModel_ extends SelectedPickupPointModel implements GeneratedModel<SelectedPickupPointModel.Holder> {

    /**
     * onMutation() is called before the attribute is written, as in the other setters of these models.
     */
    public final SelectedPickupPointModel_ listener(SelectedPickupPointModel.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * A null point is handled by equals and hashCode: it compares equal only to another null point
     * and hashes as 0.
     */
    public final SelectedPickupPointModel_ pickupPoint(pickup.point.PickupPointEntity pickupPoint) {
        onMutation();
        this.pickupPoint = pickupPoint;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SelectedPickupPointModel.Holder holder, int n2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n2);
    }

    @Override
    public final void handlePostBind(SelectedPickupPointModel.Holder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        SelectedPickupPointModel selectedPickupPointModel;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SelectedPickupPointModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        selectedPickupPointModel = (SelectedPickupPointModel_)obj;
        // Unlike the address models, the listener is checked before the data field here, and a
        // mismatch in its nullness ends the comparison at once.
        if (this.listener == null != (selectedPickupPointModel.listener == null)) return false;
        PickupPointEntity object = this.pickupPoint;
        // With the listeners matched, the result is whether the two pickup points are equal, and
        // two nulls count as equal.
        if (object != null ? object.equals(selectedPickupPointModel.pickupPoint) : selectedPickupPointModel.pickupPoint == null) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        n = HashCodes.combine(n, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int n2 = 0;
        // The listener bit is folded in before the point's hash, giving 31 * (n + l) + p; for n =
        // 3, a listener set and p = 10 that is 31 * 4 + 10 = 134.
        n = 31 * (n + (this.listener != null ? 1 : 0));
        PickupPointEntity object = this.pickupPoint;
        if (object != null) {
            n2 = object.hashCode();
        }
        n = n + n2;
        return n;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final String toString() {
        return "SelectedPickupPointModel_{listener=" + this.listener + ", pickupPoint=" + this.pickupPoint + "}" + super.toString();
    }

    @Override
    public final SelectedPickupPointModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new SelectedPickupPointModel.Holder();
    }

    /**
     * No state is cleared on unbind.
     */
    @Override
    public final void unbind(SelectedPickupPointModel.Holder holder) {
    }
}
