/*
 * Describes the first card row for an Epoxy list, holding card data and a listener that the
 * controller sets before adding the model. Each setter calls onMutation so Epoxy can refuse
 * changes after the model is added. addTo records a hash of the state, and handlePreBind and
 * handlePostBind compare against it to catch later edits. equals and hashCode use the listener's
 * own equals and hashCode, so a listener that compares unequal makes the row differ and rebind.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import by.dorrinix.payment.feature.payment.controller.PaymentController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link CardFirstViewModel} with setters, change checks and holder creation.
 */
public final class CardFirstModel extends CardFirstViewModel implements GeneratedModel<CardFirstViewModel.CardFirstHolder> {

    /**
     * Null is accepted; equals treats a null data as equal only to another null, and hashCode adds
     * 0 for it.
     */
    public CardFirstModel setCardData(CardFirstData data) {
        onMutation();
        super.data = data;
        return this;
    }

    /**
     * The fixed string becomes a stable long id, so Epoxy matches this row across rebuilds instead
     * of replacing it.
     */
    public CardFirstModel idCardFirst() {
        id("cardFirst");
        return this;
    }

    public CardFirstModel setListener(final PaymentController.PaymentListener listener) {
        // Called before the write so that, on a model already added, the exception fires before
        // the listener is replaced.
        onMutation();
        super.listener = listener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final CardFirstViewModel.CardFirstHolder object, final int position) {
        CardFirstHolder castedHolder = (CardFirstHolder) object;
        // Throws with this message if the hash differs from the one recorded when the model was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final CardFirstViewModel.CardFirstHolder object, int position) {
        CardFirstHolder castedHolder = (CardFirstHolder) object;
        // Runs after binding, so it catches a bind step that wrote to the model's own fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardFirstModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CardFirstModel that = (CardFirstModel) o;
        // Null-safe comparison: both null counts as equal, one null as different, otherwise the
        // listener's equals decides.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The listener is mixed in before data; with base B, listener hash L and data hash D the
        // result is B*31^6 + 31*L + D, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(CardFirstViewModel.CardFirstHolder object) {
        CardFirstHolder castedHolder = (CardFirstHolder) object;
    }

    @Override
    public final String toString() {
        // Calls toString on listener and data, printing null for a missing one, then appends the
        // base model's text.
        return "CardFirstModel_{"
                + "listener=" + listener
                + ", cardData=" + data
                + "}"
                + super.toString();
    }

    @Override
    public final CardFirstViewModel.CardFirstHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder; its views are filled when Epoxy binds it to the inflated view.
        return new CardFirstHolder();
    }
}
