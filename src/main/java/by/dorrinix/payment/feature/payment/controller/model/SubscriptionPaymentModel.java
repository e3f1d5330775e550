/*
 * Describes the subscription payment row for an Epoxy list: setData supplies its data,
 * idSubscriptionPayment its fixed id, and the controller adds it. setData calls onMutation first
 * so Epoxy can reject the write after the model is added. addTo records a hash over the data, and
 * handlePreBind and handlePostBind compare against it to catch edits before or during binding.
 * equals and hashCode rest on the data's own equals and hashCode, so the row rebinds whenever the
 * data differs. Two unbind overloads, taking Object and EpoxyHolder, each cast the argument to the
 * subscription holder.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link SubscriptionPaymentModel2} with setters, change checks and holder creation.
 */
public final class SubscriptionPaymentModel extends
        SubscriptionPaymentModel2 implements GeneratedModel<SubscriptionPaymentModel2.SubscriptionPaymentHolder> {

    /**
     * Null is allowed; it equals only another null and adds 0 to the hash, and change detection
     * for non-null data depends on SubscriptionPaymentData keeping equals and hashCode consistent.
     */
    public SubscriptionPaymentModel setData(
            SubscriptionPaymentData subscriptionData) {
        onMutation();
        super.subscriptionData = subscriptionData;
        return this;
    }

    /**
     * The fixed string is hashed into a stable long id, so Epoxy matches this row across rebuilds.
     */
    public SubscriptionPaymentModel idSubscriptionPayment() {
        id("subscriptionPayment");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SubscriptionPaymentModel2.SubscriptionPaymentHolder object, final int position) {
        SubscriptionPaymentHolder castedHolder = (SubscriptionPaymentHolder) object;
        // Throws with this message if the data's hash changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final SubscriptionPaymentModel2.SubscriptionPaymentHolder object, int position) {
        SubscriptionPaymentHolder castedHolder = (SubscriptionPaymentHolder) object;
        // Runs after binding, so a bind step that replaces or alters the data is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Adds the model first, then records the hash that both bind checks compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubscriptionPaymentModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubscriptionPaymentModel that = (SubscriptionPaymentModel) o;
        // Null-safe: both null are equal, one null differs, otherwise the data's equals decides.
        if (subscriptionData != null ? !subscriptionData.equals(that.subscriptionData) : that.subscriptionData != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B and data hash D the result is B*31^5 + D.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (subscriptionData != null ? subscriptionData.hashCode() : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(Object object) {
        // The cast throws ClassCastException for any argument that is not a
        // SubscriptionPaymentHolder.
        SubscriptionPaymentHolder castedHolder = (SubscriptionPaymentHolder) object;
    }

    @Override
    public final String toString() {
        return "SubscriptionPaymentModel_{"
                + "data=" + subscriptionData
                + "}"
                + super.toString();
    }

    @Override
    public final void unbind(EpoxyHolder object) {
        // Same cast as the Object overload; an EpoxyHolder of another type throws
        // ClassCastException here.
        SubscriptionPaymentHolder castedHolder = (SubscriptionPaymentHolder) object;
    }

    @Override
    public final SubscriptionPaymentModel2.SubscriptionPaymentHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder that Epoxy binds to the inflated view.
        return new SubscriptionPaymentHolder();
    }
}
