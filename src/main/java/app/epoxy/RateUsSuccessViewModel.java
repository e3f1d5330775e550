/*
 * Describes the success message row of a rating prompt in an Epoxy list. It holds one string
 * message, which a chained setter assigns after calling onMutation. A helper sets a fixed string
 * id, and hashCode and equals compare the message by value so Epoxy rebinds the row when the text
 * changes. The bind hooks check that the message has not changed since the model was added.
 */
package app.epoxy;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class RateUsSuccessViewModel extends RateUsSuccessItem implements GeneratedModel<RateUsSuccessItem.RateUsSuccessHolder> {
    public RateUsSuccessViewModel rateUsSuccessViewId() {
        // Every model given this helper shares the same fixed id, so at most one can carry it in a
        // single build without clashing.
        id("rateUsSuccessView");
        return this;
    }

    /**
     * A null message is allowed; hashCode maps it to 0 and equals treats two null messages as
     * equal.
     */
    public RateUsSuccessViewModel message(String str) {
        onMutation();
        this.rateUsMessage = str;
        return this;
    }

    @Override
    public String toString() {
        return "RateUsSuccessViewModel_{message=" + this.rateUsMessage + "}" + super.toString();
    }

    @Override
    public void handlePostBind(RateUsSuccessItem.RateUsSuccessHolder obj, int i) {
        // Fails if binding changed the message after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public RateUsSuccessItem.RateUsSuccessHolder createNewHolder(android.view.ViewParent parent) {
        return new RateUsSuccessItem.RateUsSuccessHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.rateUsMessage;
        // The message hash is added straight onto the combined base value with no extra multiply,
        // so "a" and "b" differ by exactly 1 here.
        return hash + (str != null ? str.hashCode() : 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RateUsSuccessItem.RateUsSuccessHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(RateUsSuccessItem.RateUsSuccessHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base equals must agree before the messages are compared.
        if ((obj instanceof RateUsSuccessViewModel) && super.equals(obj)) {
            RateUsSuccessViewModel rateUsSuccessViewModel = (RateUsSuccessViewModel) obj;
            rateUsSuccessViewModel.getClass();
            String str = this.rateUsMessage;
            String str2 = rateUsSuccessViewModel.rateUsMessage;
            // Unequal messages, or only one of them null, fall through to the false return below.
            if (str != null) {
                if (str.equals(str2)) {
                    return true;
                }
            } else if (str2 == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Runs the base addTo, then records state for the bind-time checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
