/*
 * Adds Epoxy's change checks and holder creation to CardNewModel, whose paymentChoose, listener
 * and data fields this class reads but never sets, since it declares no setters. addTo records a
 * hash of the state, and handlePreBind and handlePostBind compare against it to detect edits after
 * adding or during binding. equals compares paymentChoose and data by value but the listener only
 * by nullness. So the row rebinds when the choice or card data changes, but not when a new
 * listener replaces an old one.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link CardNewModel} with change checks and holder creation.
 */
public final class CardNewModel2 extends CardNewModel implements GeneratedModel<CardNewModel.CardNewHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final CardNewModel.CardNewHolder object, final int position) {
        CardNewHolder castedHolder = (CardNewHolder) object;
        // Throws with this message if the hash differs from the one taken when the model was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final CardNewModel.CardNewHolder object, int position) {
        CardNewHolder castedHolder = (CardNewHolder) object;
        // Repeats the check after binding to catch writes made by the bind step.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Adds the model to the controller, then records the hash the bind checks compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardNewModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CardNewModel2 that = (CardNewModel2) o;
        // paymentChoose and data are compared null-safely with their own equals; the listener only
        // by whether it is null.
        if (paymentChoose != null ? !paymentChoose.equals(that.paymentChoose) : that.paymentChoose != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The two trailing zero steps only scale the result; with base B, choice hash P, a
        // listener and data hash D the result is B*31^9 + 31^4*P + 31^3 + 31^2*D.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (paymentChoose != null ? paymentChoose.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(CardNewModel.CardNewHolder object) {
        CardNewHolder castedHolder = (CardNewHolder) object;
    }

    @Override
    public final String toString() {
        // title and showInfo are printed as fixed text, not read from fields.
        return "CardNewModel_{"
                + "paymentChoose=" + paymentChoose
                + ", listener=" + listener
                + ", cardData=" + data
                + ", title=null"
                + ", showInfo=false"
                + "}"
                + super.toString();
    }

    @Override
    public final CardNewModel.CardNewHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder that Epoxy binds to the inflated view afterwards.
        return new CardNewHolder();
    }
}
