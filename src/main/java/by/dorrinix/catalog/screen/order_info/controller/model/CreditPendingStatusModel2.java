package by.dorrinix.catalog.screen.order_info.controller.model;

import hashing.HashCodes;

/**
 * Tracks an int progress and an enablePendingCredit flag. Both feed equals and hashCode.
 */
public final class CreditPendingStatusModel2 extends CreditPendingStatusModel implements com.airbnb.epoxy.v_2<CreditPendingStatusModel.CreditPendingStatusHolder> {

    @Override
    public final void a(Object object, int position) {
        CreditPendingStatusModel.CreditPendingStatusHolder holder = (CreditPendingStatusModel.CreditPendingStatusHolder) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        CreditPendingStatusModel.CreditPendingStatusHolder holder = (CreditPendingStatusModel.CreditPendingStatusHolder) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final com.airbnb.epoxy.p_2 w() {
        return new CreditPendingStatusModel.CreditPendingStatusHolder();
    }

    public final CreditPendingStatusModel2 setEnablePendingCredit(boolean enablePendingCredit) {
        q();
        this.enablePendingCredit = enablePendingCredit;
        return this;
    }

    public final CreditPendingStatusModel2 idCreditPendingStatus() {
        // Fixed key: all instances pass the same string to n.
        n("creditPendingStatus");
        return this;
    }

    public final CreditPendingStatusModel2 setProgress2(int progress) {
        // Any int is accepted; no range check is done here.
        q();
        this.progress = progress;
        return this;
    }

    @Override
    public final void d(com.airbnb.epoxy.m_2 epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final void t(Object object) {
        CreditPendingStatusModel.CreditPendingStatusHolder holder = (CreditPendingStatusModel.CreditPendingStatusHolder) object;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreditPendingStatusModel2)) return false;
        if (!super.equals(o)) return false;
        CreditPendingStatusModel2 that = (CreditPendingStatusModel2) o;
        // Progress is compared first. The order does not change the result, only which mismatch
        // ends the check.
        if (progress != that.progress) return false;
        return enablePendingCredit == that.enablePendingCredit;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Example: base 10, progress 3 and enabled give (10+3)*31+1 = 404, and disabled gives 403.
        // Large values wrap on overflow.
        result = (result + progress) * 31;
        return result + (enablePendingCredit ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "CreditPendingStatusModel_{" +
                "progress=" + progress +
                ", enablePendingCredit=" + enablePendingCredit +
                "}" + super.toString();
    }

    @Override
    public final com.airbnb.epoxy.q m(
            long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(com.airbnb.epoxy.p_2 viewHolder) {
        CreditPendingStatusModel.CreditPendingStatusHolder holder = (CreditPendingStatusModel.CreditPendingStatusHolder) viewHolder;
    }
}
