/*
 * Adds setters, Epoxy's change checks and holder creation to SubscriptionNotActiveModel, a row
 * driven by a title and a subtitle resource id. setFailedTitle switches the title to the payment
 * failure text. It calls onMutation so Epoxy can refuse the change once the model is added. addTo
 * records a hash over both ids, and handlePreBind and handlePostBind throw if it changed before or
 * during binding. equals and hashCode compare the two ids as plain ints, so changing either one
 * makes Epoxy rebind the row.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import by.dorrinix.catalog.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link SubscriptionNotActiveModel} with setters, change checks and holder creation.
 */
public final class SubscriptionNotActiveModel2 extends SubscriptionNotActiveModel implements GeneratedModel<SubscriptionNotActiveModel.SubscriptionNotActiveHolder> {

    /**
     * Leaves subtitleRes as it was; only the title id is replaced, and repeating the call changes
     * nothing further.
     */
    public SubscriptionNotActiveModel2 setFailedTitle() {
        onMutation();
        titleRes = R.string.payment_failed;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SubscriptionNotActiveModel.SubscriptionNotActiveHolder object, final int position) {
        SubscriptionNotActiveHolder castedHolder = (SubscriptionNotActiveHolder) object;
        // Throws with this message if either id changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final SubscriptionNotActiveModel.SubscriptionNotActiveHolder object, int position) {
        SubscriptionNotActiveHolder castedHolder = (SubscriptionNotActiveHolder) object;
        // Repeats the check after binding, catching a bind step that rewrote an id.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Adds the model to the controller, then records the hash for both bind checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubscriptionNotActiveModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubscriptionNotActiveModel2 that = (SubscriptionNotActiveModel2) o;
        // Title is checked before subtitle and either mismatch returns false; ids are compared,
        // not the resolved strings.
        if (titleRes != that.titleRes) {
            return false;
        }
        if (subtitleRes != that.subtitleRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B, title id T and subtitle id S the result is B*31^6 + 31*T + S, wrapping on
        // int overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + titleRes;
        result = 31 * result + subtitleRes;
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(final SubscriptionNotActiveModel.SubscriptionNotActiveHolder object) {
        SubscriptionNotActiveHolder castedHolder = (SubscriptionNotActiveHolder) object;
    }

    @Override
    public final String toString() {
        // Prints both ids as numbers, followed by the base model's text.
        return "SubscriptionNotActiveModel_{"
                + "title=" + titleRes
                + ", subtitle=" + subtitleRes
                + "}"
                + super.toString();
    }

    @Override
    public final SubscriptionNotActiveModel.SubscriptionNotActiveHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder that Epoxy binds to the inflated view.
        return new SubscriptionNotActiveHolder();
    }
}
