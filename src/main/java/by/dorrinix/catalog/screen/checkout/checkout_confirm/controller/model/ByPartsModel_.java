package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * Model with no fields of its own, bound to ConfirmCreditRulesBase.Holder. Its equality and hash rest on the
 * base class alone.
 */
public final class ByPartsModel_ extends ConfirmCreditRulesBase implements GeneratedModel<ConfirmCreditRulesBase.Holder> {
    // Creates the view holder for this model.
    @Override
    public ConfirmCreditRulesBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new ConfirmCreditRulesBase.Holder();
    }

    @Override
    public int hashCode() {
        // No trailing multiply is used, because no own field is added afterwards.
        return HashCodes.mix(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ConfirmCreditRulesBase.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ConfirmCreditRulesBase.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Returns this for chaining. ByPartsModel_ and TellenixCreditCardModel_ both pass
     * "confirmRules".
     */
    public ByPartsModel_ confirmRules() {
        id("confirmRules");
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByPartsModel_) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Log lines from this model start with ConfirmCreditRulesModel_.
        return "ConfirmCreditRulesModel_{}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(ConfirmCreditRulesBase.Holder holder) {
    }
}
