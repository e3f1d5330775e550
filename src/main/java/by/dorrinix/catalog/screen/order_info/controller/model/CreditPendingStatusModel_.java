/*
 * Epoxy model for the pending-credit status row, adding chained setters, value equality and the
 * library's debug checks to CreditPendingStatusModel. Each setter calls onMutation() before it
 * writes. addTo registers the model with the controller and turns on the library's change checks,
 * which handlePreBind and handlePostBind then run to confirm the state has not changed since the
 * model was added. Equality and hashing cover the superclass state plus progress and the pending
 * flag, so the controller's diff rebinds the row when one of these changes.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import hashing.HashCodes;

public final class CreditPendingStatusModel_ extends CreditPendingStatusModel implements com.airbnb.epoxy.GeneratedModel<CreditPendingStatusModel.CreditPendingStatusHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditPendingStatusModel.CreditPendingStatusHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditPendingStatusModel.CreditPendingStatusHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final CreditPendingStatusModel.CreditPendingStatusHolder createNewHolder(android.view.ViewParent parent) {
        return new CreditPendingStatusModel.CreditPendingStatusHolder();
    }

    /**
     * The flag is stored through setPending, and equals, hashCode and toString read it back with
     * getPending rather than from a field of this class.
     */
    public final CreditPendingStatusModel_ setEnablePendingCredit(boolean enablePendingCredit) {
        onMutation();
        setPending(enablePendingCredit);
        return this;
    }

    /**
     * A fixed string key gives every instance built this way the same id, so one controller build
     * should add at most one of them.
     */
    public final CreditPendingStatusModel_ idCreditPendingStatus() {
        id("creditPendingStatus");
        return this;
    }

    /**
     * Writes progress directly; progress takes part in equals and hashCode, so changing it after
     * the model is added shows up in the bind-time check.
     */
    public final CreditPendingStatusModel_ setProgress2(int progress) {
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
        if (!(o instanceof CreditPendingStatusModel_)) return false;
        if (!super.equals(o)) return false;
        CreditPendingStatusModel_ that = (CreditPendingStatusModel_) o;
        if (progress != that.progress) return false;
        return getPending() == that.getPending();
    }

    @Override
    public final int hashCode() {
        // After the shared combination with the superclass hash, progress and then the pending
        // flag are folded in as (result + progress) * 31 + flag; e.g. result 10, progress 5,
        // pending true gives (10 + 5) * 31 + 1 = 466.
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + progress) * 31;
        return result + (getPending() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "CreditPendingStatusModel_{" +
                "progress=" + progress +
                ", enablePendingCredit=" + getPending() +
                "}" + super.toString();
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(
            long id) {
        super.id(id);
        return this;
    }

    /**
     * Does nothing when the view is recycled, and the superclass's unbind is not called.
     */
    @Override
    public final void unbind(CreditPendingStatusModel.CreditPendingStatusHolder viewHolder) {
    }
}
