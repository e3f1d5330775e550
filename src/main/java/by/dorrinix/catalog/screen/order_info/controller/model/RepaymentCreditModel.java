package by.dorrinix.catalog.screen.order_info.controller.model;

import hashing.HashCodes;

/**
 * Row model with one field of its own, showCancel. Equality and hash take the base model's result
 * and add this flag on top.
 */
public final class RepaymentCreditModel extends CreditRepaymentModel implements com.airbnb.epoxy.v_2<CreditRepaymentModel.CreditRepaymentHolder> {

    @Override
    public final void a(Object object, int position) {
        // The cast throws ClassCastException for any other object type before u is reached.
        CreditRepaymentModel.CreditRepaymentHolder holder = (CreditRepaymentModel.CreditRepaymentHolder) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        CreditRepaymentModel.CreditRepaymentHolder holder = (CreditRepaymentModel.CreditRepaymentHolder) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final com.airbnb.epoxy.p_2 w() {
        return new CreditRepaymentModel.CreditRepaymentHolder();
    }

    public final RepaymentCreditModel idRepaymentCredit() {
        // The key is a fixed string, so every instance passes the same value to n.
        n("repaymentCredit");
        return this;
    }

    public final RepaymentCreditModel setShowCancel(boolean showCancel) {
        // Every setter calls q() before writing its field. New setters should keep that order.
        q();
        this.showCancel = showCancel;
        return this;
    }

    @Override
    public final void d(com.airbnb.epoxy.m_2 epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final com.airbnb.epoxy.q m(
            long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(Object object) {
        CreditRepaymentModel.CreditRepaymentHolder holder = (CreditRepaymentModel.CreditRepaymentHolder) object;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The type check runs before super.equals, so the cast below cannot fail.
        if (!(o instanceof RepaymentCreditModel)) return false;
        if (!super.equals(o)) return false;
        RepaymentCreditModel that = (RepaymentCreditModel) o;
        return showCancel == that.showCancel;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Example: a base of 100 gives 101 when showCancel is true and 100 when false. Equal
        // models therefore always hash alike.
        return result + (showCancel ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "RepaymentCreditModel_{" +
                "showCancel=" + showCancel +
                "}" + super.toString();
    }

    @Override
    public final void t(com.airbnb.epoxy.p_2 viewHolder) {
        CreditRepaymentModel.CreditRepaymentHolder holder = (CreditRepaymentModel.CreditRepaymentHolder) viewHolder;
    }
}
