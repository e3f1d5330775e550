/*
 * Describes a credit card form row for an Epoxy list. setCardError and setClear feed in the error
 * state and a clear flag, while creditCardEntity and listener are superclass fields. Setters call
 * onMutation so Epoxy can reject edits after the model is added. addTo records a hash over all
 * four fields, and handlePreBind and handlePostBind throw if that hash changed before or during
 * binding. Because equals covers the entity, error, listener and flag, a change in any of them
 * makes Epoxy treat the row as changed and rebind it.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import by.dorrinix.payment.feature.payment.controller.model.base.CardFormModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link CreditCardViewModel} with setters, change checks and holder creation.
 */
public final class CardModel extends CreditCardViewModel implements GeneratedModel<CreditCardViewModel.CreditCardHolder> {

    /**
     * Null is allowed; it compares equal only to another null error and adds 0 to the hash.
     */
    public CardModel setCardError(CardFormModel.CardErrors cardError) {
        onMutation();
        super.cardError = cardError;
        return this;
    }

    /**
     * The flag is part of equals and adds 1 or 0 to the hash, so toggling it alone is enough for
     * the row to rebind.
     */
    public CardModel setClear(boolean clear) {
        onMutation();
        super.clear = clear;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final CreditCardViewModel.CreditCardHolder object, final int position) {
        CreditCardHolder castedHolder = (CreditCardHolder) object;
        // Throws with this message if the hash no longer matches the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final CreditCardViewModel.CreditCardHolder object, int position) {
        CreditCardHolder castedHolder = (CreditCardHolder) object;
        // A second check after binding, so writes made by the bind step itself are caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model is added first and its hash recorded right after, giving both bind checks
        // their reference value.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CardModel that = (CardModel) o;
        // Each field is compared null-safely in a fixed order, and the first difference returns
        // false.
        if (creditCardEntity != null ? !creditCardEntity.equals(that.creditCardEntity) : that.creditCardEntity != null) {
            return false;
        }
        if (cardError != null ? !cardError.equals(that.cardError) : that.cardError != null) {
            return false;
        }
        // The listener is compared with its own equals rather than by nullness, so a listener
        // whose equals says it differs makes the models unequal.
        if (listener == null ? that.listener != null : !listener.equals(that.listener)) {
            return false;
        }
        if (clear != that.clear) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B and entity, error and listener all null, clear=true gives B*31^8 + 1 and
        // clear=false gives B*31^8.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (creditCardEntity != null ? creditCardEntity.hashCode() : 0);
        result = 31 * result + (cardError != null ? cardError.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + (clear ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(CreditCardViewModel.CreditCardHolder object) {
        CreditCardHolder castedHolder = (CreditCardHolder) object;
    }

    @Override
    public final String toString() {
        // Prints each field through its own toString, null for missing ones, followed by the base
        // model's text.
        return "CardModel_{"
                + "creditCardEntity=" + creditCardEntity
                + ", cardError=" + cardError
                + ", listener=" + listener
                + ", clear=" + clear
                + "}"
                + super.toString();
    }

    @Override
    public final CreditCardViewModel.CreditCardHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder that Epoxy later binds to the inflated card view.
        return new CreditCardHolder();
    }
}
