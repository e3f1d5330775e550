/*
 * Epoxy model for one pickup point row, given its id through withId and compared through equals
 * and hashCode, so that Epoxy can tell whether the row changed between builds. Because the
 * listener counts only by presence, replacing one non-null listener with another leaves the model
 * equal and does not mark the row as changed. addTo registers the model for Epoxy's debug
 * validation, and the bind hooks then fail if any compared field changes afterwards.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

/**
 * Model for holder_pickup_point; pickupPoint, fromOffer and the presence of listener take part in
 * equality.
 */
public class PickupPointModel_ extends PickupPointModel
        implements GeneratedModel<PickupPointModel.PickupPointHolder>, PickupPointModelBuilder {

    /**
     * Sets the id like id(long) does, but returns the builder interface type.
     */
    public PickupPointModelBuilder withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder,
            PickupPointModel.PickupPointHolder object,
            int position
    ) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position
        );
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PickupPointModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PickupPointModel_ that = (PickupPointModel_) o;
        // Null-safe: two null pickup points match; otherwise pickupPoint's own equals decides.
        if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
            return false;
        }
        if (fromOffer != that.fromOffer) {
            return false;
        }
        // Only null-ness is compared, which matches the 1/0 listener term in hashCode and keeps
        // the hashes of equal models equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that are always empty in this model
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result
                + (pickupPoint != null ? pickupPoint.hashCode() : 0);
        // Booleans map to 1 or 0; with super.hashCode() 0, a null pickupPoint, fromOffer true and
        // a listener set, the result is 1 * 31 + 1 = 32.
        result = 31 * result + (fromOffer ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(PickupPointModel.PickupPointHolder holder, int position) {
        // This check runs after bind, so a bind that changes pickupPoint, fromOffer or the
        // presence of a listener fails here.
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(PickupPointModel.PickupPointHolder holder) {
        // nothing to release for this holder
    }

    @Override
    public String toString() {
        return ClockUtils
                .createBuilder("PickupPointModel_{pickupPoint=")
                .append(pickupPoint)
                .append(", selectedPoint=")
                .append(fromOffer)
                .append(", listener=")
                .append(listener)
                .append("}")
                .append(super.toString())
                .toString();
    }

    @Override
    public PickupPointModel.PickupPointHolder createNewHolder(ViewParent parent) {
        // The parent view is not used to build the holder.
        return new PickupPointHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.holder_pickup_point;
    }
}
