/*
 * Binds a CreditMsiInfoBase row whose own state is a CheckoutConfirmController.Listener. The chain
 * is creditMsiInfo for the id, then listener, then addTo. The pre-bind and post-bind hooks reject
 * a model whose hash moved after it was added. For the listener, equals and hashCode consider only
 * whether it is set. That keeps them consistent with each other and makes a new listener instance
 * alone no change.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.CheckoutConfirmController.Listener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class MiniPayModel_ extends CreditMsiInfoBase implements GeneratedModel<CreditMsiInfoBase.Holder> {
    // Creates the view holder for this model.
    @Override
    public CreditMsiInfoBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new CreditMsiInfoBase.Holder();
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with constants, then adds 1 if a listener is set and 0 otherwise.
        // The listener's identity never enters the hash.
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
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditMsiInfoBase.Holder holder, int position) {
        // Compares the current hash with the hash from addTo. A setter called in between makes
        // this fail before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CreditMsiInfoBase.Holder holder, int position) {
        // Rechecks after binding, to catch writes made during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public MiniPayModel_ creditMsiInfo() {
        // Epoxy turns this string into the numeric id.
        id("creditMsiInfo");
        return this;
    }

    /**
     * onMutation() runs before the write. Passing null clears the listener and changes both equals and
     * hashCode.
     */
    public MiniPayModel_ listener(Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Follows the base call and records the state used by the bind checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof rejects null and other classes, and the base state must match first.
        if (!(obj instanceof MiniPayModel_) || !super.equals(obj)) {
            return false;
        }
        MiniPayModel_ miniPayModel_ = (MiniPayModel_) obj;
        // True when both listeners are null or both are non-null, whatever the actual instances
        // are.
        return (miniPayModel_.listener == null) == (this.listener == null);
    }

    @Override
    public String toString() {
        return "CreditMsiInfoModel_{listener=" + this.listener + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(CreditMsiInfoBase.Holder holder) {
    }
}
