package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * equals and hashCode decide whether this row is rebound after a model rebuild, so both must cover
 * the same fields.
 */
public final class AddCreditCardModel extends CreditCardAddModel
        implements GeneratedModel<CreditCardAddModel.CreditCardAddHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditCardAddModel.CreditCardAddHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditCardAddModel.CreditCardAddHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added to the controller first and then registered for Epoxy's debug check
        // against later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddCreditCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CreditCardAddModel that = (AddCreditCardModel) o;
        if (paymentChoose != null ? !paymentChoose.equals(that.paymentChoose) : that.paymentChoose != null) {
            return false;
        }
        // Listeners are compared only by presence
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (addCardProgress != that.addCardProgress) {
            return false;
        }
        if (title != that.title) {
            return false;
        }
        if (withDivider != that.withDivider) {
            return false;
        }
        if (clear != that.clear) {
            return false;
        }
        return isEmptyCards == that.isEmptyCards;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Fields are folded in equals order, each earlier sum times 31. Booleans count 1 or 0, and
        // the listener only as present (1) or absent (0), matching equals. Two models differing
        // only by listener instance therefore hash the same. Int overflow just wraps.
        return ((((((result + (paymentChoose != null ? paymentChoose.hashCode() : 0)) * 31 + (listener != null ? 1 : 0)) * 31
                + (addCardProgress ? 1 : 0)) * 31 + title) * 31
                + (withDivider ? 1 : 0)) * 31 + (clear ? 1 : 0)) * 31 + (isEmptyCards ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final void unbind(CreditCardAddModel.CreditCardAddHolder holder) {
    }

    @Override
    public final String toString() {
        return "AddCreditCardModel_{paymentChoose=" + paymentChoose + ", listener=" + listener + ", addCardProgress=" + addCardProgress
                + ", title=" + title + ", withDivider=" + withDivider + ", clear=" + clear + ", isEmptyCards=" + isEmptyCards + "}"
                + super.toString();
    }

    @Override
    public final CreditCardAddModel.CreditCardAddHolder createNewHolder(android.view.ViewParent parent) {
        return new CreditCardAddModel.CreditCardAddHolder();
    }
}
