/*
 * Epoxy model for a saved-card row in the Raldavia payment list, holding the card, payment choice,
 * price and listener in RaldaviaCreditCardModel's fields. Each setter calls onMutation before
 * writing and returns this for chaining. equals and hashCode over those fields feed Epoxy's diff
 * and the checks in handlePreBind and handlePostBind that nothing changed after the model was
 * added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import app.credit.CreditPaymentType;
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.RaldaviaPaymentController;
import u7.CreditCardEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class RaldaviaCreditCardModel_ extends RaldaviaCreditCardModel implements GeneratedModel<RaldaviaCreditCardModel.CreditCardHolder> {

    /**
     * Re-declares id with this class as the return type, so the chained setters keep working after
     * it.
     */
    @Override
    public final RaldaviaCreditCardModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Writes the field spelled credictCard, which equals, hashCode and toString also read.
     */
    public final RaldaviaCreditCardModel_ setCreditCard(CreditCardEntity creditCardEntity) {
        onMutation();
        this.credictCard = creditCardEntity;
        return this;
    }

    public final RaldaviaCreditCardModel_ setRaldaviaPrice(RaldaviaPriceContainer raldaviaPriceContainer) {
        onMutation();
        this.raldaviaPrice = raldaviaPriceContainer;
        return this;
    }

    public final RaldaviaCreditCardModel_ setListener(RaldaviaPaymentController.Listener listener2) {
        onMutation();
        this.listener = listener2;
        return this;
    }

    public final RaldaviaCreditCardModel_ setPaymentChoice(CreditPaymentType creditPaymentType) {
        onMutation();
        this.paymentMethod = creditPaymentType;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RaldaviaCreditCardModel.CreditCardHolder obj, int i) {
        // Fails through Epoxy if the hash differs from the one recorded when the model was added,
        // catching a setter called between add and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Follows the base add with Epoxy's debug tracking, which the bind checks depend on.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void unbind(CreditCardHolder epoxyHolder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RaldaviaCreditCardModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RaldaviaCreditCardModel_ raldaviaCardModel = (RaldaviaCreditCardModel_) obj;
        CreditCardEntity creditCardEntity = this.credictCard;
        // The card, choice and price are compared with equals, and a null field matches only a
        // null field.
        if (creditCardEntity == null ? raldaviaCardModel.credictCard != null : !creditCardEntity.equals(raldaviaCardModel.credictCard)) {
            return false;
        }
        CreditPaymentType creditPaymentType = this.paymentMethod;
        if (creditPaymentType == null ? raldaviaCardModel.paymentMethod != null : !creditPaymentType.equals(raldaviaCardModel.paymentMethod)) {
            return false;
        }
        RaldaviaPriceContainer raldaviaPriceContainer = this.raldaviaPrice;
        if (raldaviaPriceContainer == null ? raldaviaCardModel.raldaviaPrice != null : !raldaviaPriceContainer.equals(raldaviaCardModel.raldaviaPrice)) {
            return false;
        }
        // The listener is compared only by whether it is null, so a different non-null listener
        // alone does not make two models unequal.
        return (this.listener == null) == (raldaviaCardModel.listener == null);
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CreditCardEntity creditCardEntity = this.credictCard;
        int i = 0;
        // Each step adds a field's hash, or 0 for null, and multiplies by 31. With a null card the
        // first step is (h + 0) * 31 = 31h. The listener adds 1 only when set.
        int hashCode2 = (hashCode + (creditCardEntity != null ? creditCardEntity.hashCode() : 0)) * 31;
        CreditPaymentType creditPaymentType = this.paymentMethod;
        int hashCode3 = (hashCode2 + (creditPaymentType != null ? creditPaymentType.hashCode() : 0)) * 31;
        RaldaviaPriceContainer raldaviaPriceContainer = this.raldaviaPrice;
        if (raldaviaPriceContainer != null) {
            i = raldaviaPriceContainer.hashCode();
        }
        return ((hashCode3 + i) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "RaldaviaCreditCardModel_{credictCard=" + this.credictCard + ", paymentChoose=" + this.paymentMethod + ", raldaviaPrice=" + this.raldaviaPrice + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final CreditCardHolder createNewHolder(android.view.ViewParent parent) {
        return new CreditCardHolder();
    }


    @Override
    public final void handlePostBind(RaldaviaCreditCardModel.CreditCardHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
}
