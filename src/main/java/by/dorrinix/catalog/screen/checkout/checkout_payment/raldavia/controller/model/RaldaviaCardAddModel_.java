/*
 * Epoxy model for the add-card row of the Raldavia payment list. Each setter calls onMutation
 * before writing a field of RaldaviaCardAddModel, so Epoxy can reject changes made after the model
 * was added, and returns this for chaining. equals and hashCode cover the same fields and feed
 * both Epoxy's diff and the pre-bind and post-bind checks that the state has not changed since the
 * model was added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import app.credit.CreditPaymentType;
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.RaldaviaPaymentController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class RaldaviaCardAddModel_ extends RaldaviaCardAddModel implements GeneratedModel<RaldaviaCardAddModel.RaldaviaCardAddHolder> {

    /**
     * Re-declares id with this class as the return type, so the chained setters can still be
     * called after it.
     */
    @Override
    public final RaldaviaCardAddModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Setter names differ from the fields they write: setAddCardProgress sets inactive, setClear
     * sets cardSelected, setIsEmptyCards sets wideLayout and setWithDivider sets
     * topVisibleDefault. toString uses the setter names as its labels.
     */
    public final RaldaviaCardAddModel_ setAddCardProgress(boolean inactive) {
        onMutation();
        this.inactive = inactive;
        return this;
    }

    public final RaldaviaCardAddModel_ setClear(boolean z) {
        onMutation();
        this.cardSelected = z;
        return this;
    }

    public final RaldaviaCardAddModel_ setRaldaviaPrice(RaldaviaPriceContainer raldaviaPriceContainer) {
        onMutation();
        this.raldaviaPrice = raldaviaPriceContainer;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RaldaviaCardAddModel.RaldaviaCardAddHolder obj, int i) {
        // Fails through Epoxy if the hash now differs from the one recorded when the model was
        // added, so a setter called between add and bind shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final RaldaviaCardAddModel_ addRaldaviaCard() {
        // Uses a fixed id, so a second add-card model in the same build would share this id.
        id((CharSequence) "addRaldaviaCard");
        return this;
    }

    public final RaldaviaCardAddModel_ setIsEmptyCards(boolean z) {
        onMutation();
        this.wideLayout = z;
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Follows the base add with Epoxy's debug tracking, which the pre-bind and post-bind
        // checks rely on.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void unbind(RaldaviaCardAddHolder epoxyHolder) {
    }

    public final RaldaviaCardAddModel_ setListener(RaldaviaPaymentController.Listener listener2) {
        onMutation();
        this.listener = listener2;
        return this;
    }

    public final RaldaviaCardAddModel_ setPaymentChoice(CreditPaymentType creditPaymentType) {
        onMutation();
        this.paymentMethod = creditPaymentType;
        return this;
    }

    public final RaldaviaCardAddModel_ setWithDivider(boolean z) {
        onMutation();
        this.topVisibleDefault = z;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RaldaviaCardAddModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RaldaviaCardAddModel_ addRaldaviaCardModel = (RaldaviaCardAddModel_) obj;
        CreditPaymentType creditPaymentType = this.paymentMethod;
        // paymentMethod and raldaviaPrice are compared with equals, and a null field is equal only
        // to a null field.
        if (creditPaymentType == null ? addRaldaviaCardModel.paymentMethod != null : !creditPaymentType.equals(addRaldaviaCardModel.paymentMethod)) {
            return false;
        }
        RaldaviaPriceContainer raldaviaPriceContainer = this.raldaviaPrice;
        if (raldaviaPriceContainer == null ? addRaldaviaCardModel.raldaviaPrice != null : !raldaviaPriceContainer.equals(addRaldaviaCardModel.raldaviaPrice)) {
            return false;
        }
        // The listener counts only as null or not null, so two models that differ only in their
        // non-null listener compare equal.
        if ((this.listener == null) != (addRaldaviaCardModel.listener == null)) {
            return false;
        }
        if (this.inactive != addRaldaviaCardModel.inactive) {
            return false;
        }
        if (this.topVisibleDefault != addRaldaviaCardModel.topVisibleDefault) {
            return false;
        }
        if (this.cardSelected != addRaldaviaCardModel.cardSelected) {
            return false;
        }
        return this.wideLayout == addRaldaviaCardModel.wideLayout;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals checks them, each step being (h + field)
        // * 31. Booleans count as 1 or 0 and the listener as 1 when set. With cardSelected true
        // and wideLayout false, the last two steps give (h + 1) * 31 + 0.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CreditPaymentType creditPaymentType = this.paymentMethod;
        int i = 0;
        int hashCode2 = (hashCode + (creditPaymentType != null ? creditPaymentType.hashCode() : 0)) * 31;
        RaldaviaPriceContainer raldaviaPriceContainer = this.raldaviaPrice;
        if (raldaviaPriceContainer != null) {
            i = raldaviaPriceContainer.hashCode();
        }
        return ((((((((((hashCode2 + i) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.inactive ? 1 : 0)) * 31) + (this.topVisibleDefault ? 1 : 0)) * 31) + (this.cardSelected ? 1 : 0)) * 31) + (this.wideLayout ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "RaldaviaCardAddModel_{paymentChoose=" + this.paymentMethod + ", raldaviaPrice=" + this.raldaviaPrice + ", listener=" + this.listener + ", addCardProgress=" + this.inactive + ", withDivider=" + this.topVisibleDefault + ", clear=" + this.cardSelected + ", isEmptyCards=" + this.wideLayout + "}" + super.toString();
    }

    @Override
    public final RaldaviaCardAddHolder createNewHolder(android.view.ViewParent parent) {
        return new RaldaviaCardAddHolder();
    }


    @Override
    public final void handlePostBind(RaldaviaCardAddModel.RaldaviaCardAddHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
}
