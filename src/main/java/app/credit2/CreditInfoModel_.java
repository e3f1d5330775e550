/*
 * Holds a Kotlin IntRange for CreditInfoModel and lets callers set it through a chained setter.
 * setCreditRange calls onMutation before the write. addTo adds the model and then runs the debug
 * validation setup, and the bind hooks compare the state with what was added. equals and hashCode
 * both fold the range in after the superclass values, which keeps the two consistent.
 */
package app.credit2;

import kotlin.ranges.IntRange;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model carrying an IntRange. A new range that is unequal makes the model unequal.
 */
public final class CreditInfoModel_ extends CreditInfoModel implements GeneratedModel<CreditInfoModel.Holder> {

    /**
     * Fixed string id shared by every instance.
     */
    public final CreditInfoModel_ setCreditInfoId() {
        id("creditInfo");
        return this;
    }

    public final CreditInfoModel_ setCreditRange(IntRange creditRange) {
        // Must come before the write so the mutation check sees the model before it changes.
        onMutation();
        super.creditRange = creditRange;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditInfoModel.Holder holder, int position) {
        // handlePreBind() passes the message for a change between adding and binding; handlePostBind() passes the one for a
        // change during bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditInfoModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // super.addTo adds the model first, and addWithDebugValidation then runs against the same
        // controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CreditInfoModel_)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        CreditInfoModel_ that = (CreditInfoModel_) other;
        // Two nulls count as equal; otherwise IntRange.equals decides.
        if (super.creditRange != null) {
            if (!super.creditRange.equals(that.creditRange)) {
                return false;
            }
        } else if (that.creditRange != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With superclass hash h and a null range the result is h * 923521 (31^4). A non-null
        // range adds its own hashCode, so equal ranges give equal hashes, as equals requires.
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (super.creditRange != null ? super.creditRange.hashCode() : 0);
        return result;
    }

    @Override
    public final EpoxyModel<CreditInfoModel.Holder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CreditInfoModel_{"
                + "creditRange=" + super.creditRange
                + "}"
                + super.toString();
    }

    /**
     * Nothing on the holder is reset when unbinding.
     */
    @Override
    public final void unbind(CreditInfoModel.Holder holder) {
    }

    @Override
    public final CreditInfoModel.Holder createNewHolder(android.view.ViewParent parent) {
        // Each call builds a fresh Holder.
        return new CreditInfoModel.Holder();
    }
}
