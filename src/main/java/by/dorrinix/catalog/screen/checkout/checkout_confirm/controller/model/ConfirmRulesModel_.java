/*
 * Binds a ConfirmRulesGuestBase row whose only state of its own is a RulesCheckedListener.
 * confirmRulesGuest sets the id and listener sets the callback; both must run before addTo,
 * because the bind hooks reject a model whose hash changed after being added. For the listener,
 * equality and hashing look only at whether it is present. Unlike the other models here, unbind
 * forwards to the base class.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * Guest rules model. Its listener is told each time the rules checkbox changes.
 */
public final class ConfirmRulesModel_ extends ConfirmRulesGuestBase implements GeneratedModel<ConfirmRulesGuestBase.Holder> {
    // Creates the view holder for this model.
    @Override
    public ConfirmRulesGuestBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new ConfirmRulesGuestBase.Holder();
    }

    @Override
    public int hashCode() {
        // The listener adds only 1 when present and 0 when absent. This matches equals, which also
        // looks at presence only, so equal models get equal hashes.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (this.listener != null ? 1 : 0);
    }

    @Override
    public ConfirmRulesModel_ id(long id) {
        // Here the override returns ConfirmRulesModel_, so a chain keeps this class's setters
        // available.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ConfirmRulesGuestBase.Holder holder, int position) {
        // Fails with this message if a setter ran after addTo, since the hash then differs from
        // the one recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ConfirmRulesGuestBase.Holder holder, int position) {
        // The same check after binding. It catches a bind that writes to the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ConfirmRulesModel_ confirmRulesGuest() {
        // Epoxy derives the numeric id from this string.
        id("confirmRulesGuest");
        return this;
    }

    /**
     * onMutation() runs before the write; keep that order.
     */
    public ConfirmRulesModel_ listener(ConfirmRulesGuestBase.RulesCheckedListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state that the later validate calls compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfirmRulesModel_) || !super.equals(obj)) {
            return false;
        }
        ConfirmRulesModel_ confirmRulesModel_ = (ConfirmRulesModel_) obj;
        // Only presence is compared. Two models holding different non-null listeners are equal, so
        // swapping one listener for another does not count as a change.
        return (confirmRulesModel_.listener == null) == (this.listener == null);
    }

    @Override
    public String toString() {
        return "ConfirmRulesGuestModel_{listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public void unbind(ConfirmRulesGuestBase.Holder holder) {
        // Forwards to the base, so whatever the base class does on unbind still runs.
        super.unbind(holder);
    }
}
