/*
 * Epoxy model for the credit repayment row, extending CreditRepaymentModel with a chained setter
 * for the show-cancel flag and a fixed-key id method. addTo registers the model with the
 * controller and turns on debug validation, which handlePreBind and handlePostBind use to detect
 * state changed after adding or during the bind call. equals and hashCode add only showCancel to
 * the superclass state, so toggling the flag makes the controller's diff rebind the row.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import hashing.HashCodes;

public final class RepaymentCreditModel extends CreditRepaymentModel implements com.airbnb.epoxy.GeneratedModel<CreditRepaymentModel.CreditRepaymentHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditRepaymentModel.CreditRepaymentHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditRepaymentModel.CreditRepaymentHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final CreditRepaymentModel.CreditRepaymentHolder createNewHolder(android.view.ViewParent parent) {
        return new CreditRepaymentModel.CreditRepaymentHolder();
    }

    /**
     * The fixed key gives every instance the same id, so one controller build should add only one
     * of them.
     */
    public final RepaymentCreditModel idRepaymentCredit() {
        id("repaymentCredit");
        return this;
    }

    public final RepaymentCreditModel setShowCancel(boolean showCancel) {
        // Every setter calls onMutation() before writing its field. New setters should keep that order.
        onMutation();
        this.showCancel = showCancel;
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns the base EpoxyModel type, so setShowCancel should be chained before this call, not
     * after it.
     */
    @Override
    public final com.airbnb.epoxy.EpoxyModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepaymentCreditModel)) return false;
        if (!super.equals(o)) return false;
        RepaymentCreditModel that = (RepaymentCreditModel) o;
        return showCancel == that.showCancel;
    }

    @Override
    public final int hashCode() {
        // showCancel adds 1 when true and 0 when false to the combined superclass hash.
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (showCancel ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "RepaymentCreditModel_{" +
                "showCancel=" + showCancel +
                "}" + super.toString();
    }

    /**
     * Does nothing on recycle; the superclass's unbind is not called.
     */
    @Override
    public final void unbind(CreditRepaymentModel.CreditRepaymentHolder viewHolder) {
    }
}
