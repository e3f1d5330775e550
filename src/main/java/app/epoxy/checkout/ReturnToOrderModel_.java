/*
 * Describes a return-to-order row in checkout for an Epoxy list, whose only field is a listener
 * set through a chained setter after onMutation. A helper sets a fixed string id. For diffing, the
 * listener counts only by whether it is set, so models that differ only in which non-null listener
 * they hold compare as equal and are not rebound.
 */
package app.epoxy.checkout;

import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffController;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ReturnToOrderModel_ extends ReturnToOrderModel implements GeneratedModel<ReturnToOrderModel.ReturnToOrderHolder> {
    public ReturnToOrderModel_ returnToOrderId() {
        // Sets the same fixed id on every call.
        id("returnToOrder");
        return this;
    }

    /**
     * Any non-null listener compares the same way, so swapping one for another does not make the
     * model unequal.
     */
    public ReturnToOrderModel_ listener(BaseCheckoutDiffController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public String toString() {
        return "ReturnToOrderModel_{listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public ReturnToOrderModel.ReturnToOrderHolder createNewHolder(android.view.ViewParent parent) {
        return new ReturnToOrderHolder();
    }

    @Override
    public void handlePostBind(ReturnToOrderModel.ReturnToOrderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public int hashCode() {
        // Adds 1 when a listener is set and 0 when it is not, on top of the combined base value.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReturnToOrderModel.ReturnToOrderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(ReturnToOrderModel.ReturnToOrderHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ReturnToOrderModel_) && super.equals(obj)) {
            ReturnToOrderModel_ returnToOrderModel2 = (ReturnToOrderModel_) obj;
            returnToOrderModel2.getClass();
            // Compares listener presence only, matching the 1-or-0 term in hashCode.
            return (this.listener == null) == (returnToOrderModel2.listener == null);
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
