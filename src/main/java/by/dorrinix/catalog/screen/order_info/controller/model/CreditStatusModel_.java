/*
 * Holds the values for one credit status row in an Epoxy list and defines its identity for
 * diffing. Each setter marks a mutation before writing and returns the model for chaining. equals
 * and hashCode cover the status, whether a listener is set, and the progress flag. The pre-bind
 * and post-bind checks use that hash to catch changes made after the model was added to a
 * controller.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import cart2.CartOrderCreditEntity;
import hashing.HashCodes;

/**
 * Shows a credit status entity along with a listener and a progress flag.
 */
public final class CreditStatusModel_ extends CreditStatusModel implements com.airbnb.epoxy.GeneratedModel<CreditStatusModel.CreditStatusHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditStatusModel.CreditStatusHolder object, int position) {
        // This compares the current hashCode with the one recorded when the model was added, so a
        // setter called after adding is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditStatusModel.CreditStatusHolder object, int position) {
        // The same check runs after binding, catching changes made by the bind code itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final CreditStatusModel.CreditStatusHolder createNewHolder(android.view.ViewParent parent) {
        return new CreditStatusModel.CreditStatusHolder();
    }

    public final CreditStatusModel_ setStatus(CartOrderCreditEntity status) {
        // onMutation is where Epoxy rejects a change made after the model was added, when debug
        // validation is on.
        onMutation();
        this.status = status;
        return this;
    }

    public final CreditStatusModel_ idCreditStatus() {
        // Fixed key shared by every instance.
        id("creditStatus");
        return this;
    }

    public final CreditStatusModel_ setListener(OrderInfoController.OrderInfoListener listener) {
        onMutation();
        // A different non-null listener leaves the model equal, so swapping only the listener does
        // not by itself make the diff rebind the row.
        this.listener = listener;
        return this;
    }

    public final CreditStatusModel_ setProgress(boolean progress) {
        // Here progress is a boolean, unlike the int progress in CreditPendingStatusModel_.
        onMutation();
        this.progress = progress;
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreditStatusModel_)) return false;
        if (!super.equals(o)) return false;
        CreditStatusModel_ that = (CreditStatusModel_) o;
        // A null status on both sides counts as equal.
        if (status != null ? !status.equals(that.status) : that.status != null)
            return false;
        // listeners are compared by presence only
        if ((listener == null) != (that.listener == null)) return false;
        return progress == that.progress;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        // The listener adds 1 when present and 0 otherwise, in line with equals. Example: base 2,
        // status hash 5, listener set and progress false give ((2+5)*31+1)*31+0 = 6758.
        result = (result + (listener != null ? 1 : 0)) * 31;
        return result + (progress ? 1 : 0);
    }

    @Override
    public final String toString() {
        // This prints the listener object itself, although equals looks only at whether one is
        // set.
        return "CreditStatusModel_{" +
                "status=" + status +
                ", listener=" + listener +
                ", progress=" + progress +
                "}" + super.toString();
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(
            long id) {
        super.id(id);
        return this;
    }

    /**
     * Nothing is cleaned up for the row on unbind.
     */
    @Override
    public final void unbind(CreditStatusModel.CreditStatusHolder viewHolder) {
    }
}
