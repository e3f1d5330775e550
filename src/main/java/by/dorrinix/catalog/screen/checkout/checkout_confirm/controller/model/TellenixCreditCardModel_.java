/*
 * Binds a ConfirmRulesGuestModel row whose own state is a CheckoutConfirmController.Listener.
 * confirmRules sets the id and listener sets the callback; both must come before addTo, after
 * which the bind hooks reject a model whose hash changed. For the listener, equality and hashing
 * look only at whether it is set, so the two stay consistent and a fresh listener instance alone
 * is not a change.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.CheckoutConfirmController.Listener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class TellenixCreditCardModel_ extends ConfirmRulesGuestModel implements GeneratedModel<ConfirmRulesGuestModel.ConfirmRulesHolder> {
    // Creates the view holder for this model.
    @Override
    public ConfirmRulesGuestModel.ConfirmRulesHolder createNewHolder(android.view.ViewParent parent) {
        return new ConfirmRulesGuestModel.ConfirmRulesHolder();
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with constants and adds 1 when a listener is set. The listener
        // instance itself never affects the hash.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Stores the id through the base and returns this, typed as EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ConfirmRulesGuestModel.ConfirmRulesHolder holder, int position) {
        // Throws with this message if a setter ran after addTo, since the current hash then
        // differs from the add-time hash.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ConfirmRulesGuestModel.ConfirmRulesHolder holder, int position) {
        // Repeats the check after the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public TellenixCreditCardModel_ confirmRules() {
        // Epoxy turns this string into the numeric id.
        id("confirmRules");
        return this;
    }

    public TellenixCreditCardModel_ listener(Listener listener) {
        // Runs before the field write, so a model that has already been added is rejected before
        // its state changes. Null clears the listener.
        onMutation();
        this.listener = listener;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state that the bind checks compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof rejects null, and the base state must match before the listener is looked at.
        if (!(obj instanceof TellenixCreditCardModel_) || !super.equals(obj)) {
            return false;
        }
        TellenixCreditCardModel_ tellenixCreditCardModel_ = (TellenixCreditCardModel_) obj;
        // Compares presence only. Two models with different non-null listeners are equal.
        return (tellenixCreditCardModel_.listener == null) == (this.listener == null);
    }

    @Override
    public String toString() {
        return "ConfirmRulesModel_{listener=" + this.listener + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(ConfirmRulesGuestModel.ConfirmRulesHolder holder) {
    }
}
