/*
 * Epoxy list model for a credit card row, carrying the card, the selected method, a listener and
 * extra card info. The raldaviaInfo setter guards against mutation after the model has been added,
 * and the bind hooks validate that nothing changed between adding and binding. equals and hashCode
 * compare the same fields in the same order, with the listener counted only by presence, so
 * swapping one listener instance for another does not make Epoxy rebind the row.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo;
import hashing.HashCodes;

public final class CreditCardModel2 extends CreditCardModel
        implements GeneratedModel<CreditCardModel.CreditCardHolder> {

    /**
     * onMutation comes before the assignment so that a late change is caught while the old state
     * is still intact. The method returns this for chaining.
     */
    public final CreditCardModel2 raldaviaInfo(RaldaviaCreditCardInfo raldaviaInfo) {
        onMutation();
        this.raldaviaInfo = raldaviaInfo;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditCardModel.CreditCardHolder holder, int position) {
        // Fails validation if any compared field changed after the model was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditCardModel.CreditCardHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model must be registered by the superclass before its state is recorded for the
        // debug validation checks.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreditCardModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CreditCardModel that = (CreditCardModel2) o;
        // Each field comparison treats two nulls as equal and a null against a non-null value as
        // different.
        if (creditCard != null ? !creditCard.equals(that.creditCard) : that.creditCard != null) {
            return false;
        }
        if (selectedMethod != null ? !selectedMethod.equals(that.selectedMethod) : that.selectedMethod != null) {
            return false;
        }
        // Listeners are compared only by presence
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (raldaviaInfo != null ? !raldaviaInfo.equals(that.raldaviaInfo) : that.raldaviaInfo != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Same order as equals: creditCard, selectedMethod, listener presence (1 or 0), raldaviaInfo,
        // each earlier step times 31. Replacing a listener instance leaves the hash unchanged, as
        // equals requires.
        int withCard = (result + (creditCard != null ? creditCard.hashCode() : 0)) * 31;
        // Example with every field null and no listener: starting from combined value R, the
        // result is R*31*31*31 = R*29791. Adding a listener increases the hash by exactly 31.
        int withListener = ((withCard + (selectedMethod != null ? selectedMethod.hashCode() : 0)) * 31 + (listener != null ? 1 : 0)) * 31;
        return withListener + (raldaviaInfo != null ? raldaviaInfo.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    /**
     * Empty override, so no extra cleanup is done on unbind.
     */
    @Override
    public final void unbind(CreditCardModel.CreditCardHolder holder) {
    }

    @Override
    public final String toString() {
        return "CreditCardModel_{creditCard=" + creditCard + ", selectedMethod=" + selectedMethod + ", listener=" + listener
                + ", raldaviaInfo=" + raldaviaInfo + "}" + super.toString();
    }

    @Override
    public final CreditCardModel.CreditCardHolder createNewHolder(android.view.ViewParent parent) {
        // A new holder is created with no reference to the parent.
        return new CreditCardModel.CreditCardHolder();
    }
}
