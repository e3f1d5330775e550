/*
 * Epoxy model for the placeholder row of the Raldavia payment list, carrying two flags:
 * showCardsPlaceholder and showPlaceholderDetails. Each setter calls onMutation before writing and
 * returns this for chaining. equals and hashCode compare both flags for Epoxy's diff and for the
 * pre-bind and post-bind checks that nothing changed after the model was added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class RaldaviaPlaceholderModel_ extends RaldaviaPlaceholderModel implements GeneratedModel<RaldaviaPlaceholderModel.PlaceholderHolder> {


    /**
     * Re-declares id with this class as the return type, so chained setters still work after it.
     */
    @Override
    public final RaldaviaPlaceholderModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * setInstallmentPriceIsDifferent writes showPlaceholderDetails and setEmpty writes
     * showCardsPlaceholder. toString labels these installmentPriceIsDifferent and isEmpty.
     */
    public final RaldaviaPlaceholderModel_ setInstallmentPriceIsDifferent(boolean z) {
        onMutation();
        this.showPlaceholderDetails = z;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RaldaviaPlaceholderModel.PlaceholderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final RaldaviaPlaceholderModel_ addPaymentPlaceholder() {
        // Uses a fixed id, so a second placeholder model in one build would share it.
        id((CharSequence) "raldaviaPaymentPlaceholder");
        return this;
    }

    public final RaldaviaPlaceholderModel_ setEmpty(boolean z) {
        onMutation();
        this.showCardsPlaceholder = z;
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Follows the base add with Epoxy's debug tracking, which handlePreBind and handlePostBind
        // rely on.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void unbind(PlaceholderHolder epoxyHolder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RaldaviaPlaceholderModel_)) {
            return false;
        }
        if (!super.equals(obj)) {return false;}
        RaldaviaPlaceholderModel_ raldaviaPaymentPlaceholderModel = (RaldaviaPlaceholderModel_) obj;
        return this.showCardsPlaceholder == raldaviaPaymentPlaceholderModel.showCardsPlaceholder && this.showPlaceholderDetails == raldaviaPaymentPlaceholderModel.showPlaceholderDetails;
    }

    @Override
    public final int hashCode() {
        // Folds both flags as 1 or 0. With a combined base B, setEmpty(true) and
        // setInstallmentPriceIsDifferent(false) give (B + 1) * 31 + 0 = 31B + 31, while the
        // reverse gives 31B + 1, so swapping the two flags changes the hash.
        return ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.showCardsPlaceholder ? 1 : 0)) * 31) + (this.showPlaceholderDetails ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "RaldaviaPlaceholderModel_{isEmpty=" + this.showCardsPlaceholder + ", installmentPriceIsDifferent=" + this.showPlaceholderDetails + "}" + super.toString();
    }

    @Override
    public final PlaceholderHolder createNewHolder(android.view.ViewParent parent) {
        return new PlaceholderHolder();
    }


    @Override
    public final void handlePostBind(RaldaviaPlaceholderModel.PlaceholderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
}
