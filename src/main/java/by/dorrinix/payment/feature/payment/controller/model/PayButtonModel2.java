/*
 * Describes the pay button row for an Epoxy list. The controller sets price, enable, padding and
 * listener through chained setters, gives the model the fixed id from idPayButton and adds it.
 * Each setter calls onMutation first so Epoxy can reject writes to a model already added. addTo
 * records a hash of the state, and handlePreBind and handlePostBind throw if it changed before or
 * during binding. equals and hashCode compare price, enable and padding by value but the listener
 * only by nullness, so a new price or enabled state rebinds the button while swapping one listener
 * for another does not.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import by.dorrinix.payment.feature.payment.controller.PaymentController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link PayButtonModel} with setters, change checks and holder creation.
 */
public final class PayButtonModel2 extends PayButtonModel implements GeneratedModel<PayButtonModel.PayButtonHolder> {

    /**
     * Part of equality, so toggling it alone marks the row as changed.
     */
    public PayButtonModel2 setEnable(boolean enable) {
        onMutation();
        super.enable = enable;
        return this;
    }

    /**
     * The fixed string is hashed into a stable long id, so Epoxy keeps matching this button across
     * rebuilds.
     */
    public PayButtonModel2 idPayButton() {
        id("payButton");
        return this;
    }

    /**
     * Only whether the listener is null enters equals and hashCode, so a fresh model with a
     * different non-null listener still equals the previous one.
     */
    public PayButtonModel2 setListener(final PaymentController.PaymentListener listener) {
        onMutation();
        super.listener = listener;
        return this;
    }

    /**
     * Stored as a raw int; equals compares it exactly and hashCode adds it unscaled at its step.
     */
    public PayButtonModel2 setPadding(int padding) {
        onMutation();
        super.padding = padding;
        return this;
    }

    /**
     * Null is accepted; a null price equals only another null price and adds 0 to the hash.
     */
    public PayButtonModel2 setPrice(String price) {
        onMutation();
        super.price = price;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final PayButtonModel.PayButtonHolder object, final int position) {
        PayButtonHolder castedHolder = (PayButtonHolder) object;
        // Throws with this message if the hash differs from the one recorded when the model was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final PayButtonModel.PayButtonHolder object, int position) {
        PayButtonHolder castedHolder = (PayButtonHolder) object;
        // Runs after binding, catching writes made to the model during the bind step.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Adds the model to the controller, then records its hash for the bind checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayButtonModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayButtonModel2 that = (PayButtonModel2) o;
        // Checks run price, enable, padding, listener, and the first mismatch returns false.
        if (price != null ? !price.equals(that.price) : that.price != null) {
            return false;
        }
        if (enable != that.enable) {
            return false;
        }
        if (padding != that.padding) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B, price hash P, enable true, padding 16 and a listener, the result is B*31^8
        // + 31^3*P + 31^2 + 31*16 + 1.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (enable ? 1 : 0);
        result = 31 * result + padding;
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(PayButtonModel.PayButtonHolder object) {
        PayButtonHolder castedHolder = (PayButtonHolder) object;
    }

    @Override
    public final String toString() {
        // The listener is printed through its own toString, even though equality ignores
        // everything about it but nullness.
        return "PayButtonModel_{"
                + "price=" + price
                + ", enable=" + enable
                + ", padding=" + padding
                + ", listener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public final PayButtonModel.PayButtonHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder that Epoxy binds to the inflated button view.
        return new PayButtonHolder();
    }
}
