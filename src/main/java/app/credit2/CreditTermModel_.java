/*
 * Model for CreditTermModel that carries a MonthPaymentInfoEntity and a
 * CreditPaymentController.CreditItemListener. Both setters call onMutation before writing the
 * superclass field. addTo then adds the model with debug validation, and the bind hooks verify
 * that nothing changed afterwards. In equals and hashCode the payment info is compared by value,
 * while the listener counts only by whether it is set.
 */
package app.credit2;

import app.credit3.MonthPaymentInfoEntity;

import by.dorrinix.catalog.screen.checkout.checkout_payment.credit.controller.CreditPaymentController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class CreditTermModel_ extends CreditTermModel implements GeneratedModel<CreditTermModel.Holder> {

    /**
     * Replacing one non-null listener with another leaves equals and hashCode unchanged.
     */
    public final CreditTermModel_ setListener(CreditPaymentController.CreditItemListener listener) {
        onMutation();
        super.listener = listener;
        return this;
    }

    public final CreditTermModel_ setMonthPaymentInfo(MonthPaymentInfoEntity monthPaymentInfo) {
        onMutation();
        super.monthPaymentInfo = monthPaymentInfo;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditTermModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditTermModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation(controller) runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CreditTermModel_)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        CreditTermModel_ that = (CreditTermModel_) other;
        // Null-safe comparison: two nulls match; otherwise MonthPaymentInfoEntity.equals decides.
        if (super.monthPaymentInfo != null) {
            if (!super.monthPaymentInfo.equals(that.monthPaymentInfo)) {
                return false;
            }
        } else if (that.monthPaymentInfo != null) {
            return false;
        }
        // Only presence matters here: null versus non-null differs, and any two non-null listeners
        // match.
        if ((super.listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (super.monthPaymentInfo != null ? super.monthPaymentInfo.hashCode() : 0);
        // The listener adds just 1 or 0. Example: superclass hash 1, null payment info and a
        // listener set give 31 * (31 * 923521) + 1 = 887503682.
        result = 31 * result + (super.listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel<CreditTermModel.Holder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // toString prints the listener itself, even though equals only checks whether it is set.
        return "CreditTermModel_{"
                + "monthPaymentInfo=" + super.monthPaymentInfo
                + ", listener=" + super.listener
                + "}"
                + super.toString();
    }

    @Override
    public final void unbind(CreditTermModel.Holder holder) {
    }

    @Override
    public final CreditTermModel.Holder createNewHolder(android.view.ViewParent parent) {
        // Each call builds a fresh Holder.
        return new CreditTermModel.Holder();
    }
}
