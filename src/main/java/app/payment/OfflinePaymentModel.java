/*
 * Epoxy model for a payment option row: chained setters write the payment method, the selected
 * type string, top and bottom margins and a CashOrTerminalPaymentController.Listener, all fields
 * of PaymentMethodModel. addTo adds the model and then registers it for debug validation, and the
 * pre- and post-bind hooks check that its state has not changed since, so every setter must run
 * before addTo. equals and hashCode look at the listener only for whether it is null, so swapping
 * one listener for another neither makes two models differ nor trips the change check.
 */
package app.payment;

import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod;
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.controller.CashOrTerminalPaymentController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Each setter calls onMutation() before writing its field and returns this, so calls can be chained.
 */
public final class OfflinePaymentModel extends PaymentMethodModel implements GeneratedModel<PaymentMethodModel.PaymentMethodHolder> {

    public final OfflinePaymentModel setBottomMargin(int i) {
        onMutation();
        this.bottomMargin = i;
        return this;
    }

    public final OfflinePaymentModel setListener(CashOrTerminalPaymentController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final OfflinePaymentModel setPaymentChoose(String str) {
        onMutation();
        // The payment choice is stored in selectedType, which equals and hashCode compare by
        // content.
        this.selectedType = str;
        return this;
    }

    public final OfflinePaymentModel setPaymentMethod(PaymentMethod paymentMethod) {
        onMutation();
        this.paymentMethod = paymentMethod;
        return this;
    }

    public final OfflinePaymentModel setTopMargin(int i) {
        onMutation();
        this.topMargin = i;
        return this;
    }

    @Override
    public final PaymentMethodModel.PaymentMethodHolder createNewHolder(android.view.ViewParent parent) {
        return new PaymentMethodHolder();
    }

    @Override
    public final void unbind(PaymentMethodModel.PaymentMethodHolder epoxyHolder) {
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PaymentMethodModel.PaymentMethodHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PaymentMethodModel.PaymentMethodHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        PaymentMethod paymentMethod = this.paymentMethod;
        int selectedTypeHash = 0;
        // Fields fold in the order paymentMethod, selectedType, topMargin, bottomMargin, then
        // listener presence, each step multiplying by 31 before adding; a null method or type adds
        // 0 and a set listener adds 1. For a combined 0, both nulls, margins 4 and 8 and a
        // listener: 0, then 4*31+8 = 132, then 132*31+1 = 4093.
        int result = (hash + (paymentMethod == null ? 0 : paymentMethod.hashCode())) * 31;
        String str = this.selectedType;
        if (str != null) {
            selectedTypeHash = str.hashCode();
        }
        return ((((((result + selectedTypeHash) * 31) + this.topMargin) * 31) + this.bottomMargin) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // Labels follow the setter names, such as paymentChoose for the selectedType field.
        StringBuilder sb = new StringBuilder("OfflinePaymentModel_{paymentMethod=");
        sb.append(paymentMethod);
        sb.append(", paymentChoose=");
        sb.append(selectedType);
        sb.append(", topMargin=");
        sb.append(topMargin);
        sb.append(", bottomMargin=");
        sb.append(bottomMargin);
        sb.append(", listener=");
        sb.append(listener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OfflinePaymentModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OfflinePaymentModel offlinePaymentModel = (OfflinePaymentModel) obj;
        offlinePaymentModel.getClass();
        PaymentMethod paymentMethod = this.paymentMethod;
        if (paymentMethod == null ? offlinePaymentModel.paymentMethod != null : !paymentMethod.equals(offlinePaymentModel.paymentMethod)) {
            return false;
        }
        String str = this.selectedType;
        if (str == null ? offlinePaymentModel.selectedType != null : !str.equals(offlinePaymentModel.selectedType)) {
            return false;
        }
        if (this.topMargin != offlinePaymentModel.topMargin || this.bottomMargin != offlinePaymentModel.bottomMargin) {
            return false;
        }
        // Only the presence of a listener is compared, matching hashCode.
        if ((this.listener == null) != (offlinePaymentModel.listener == null)) {
            return false;
        }
        return true;
    }
}
