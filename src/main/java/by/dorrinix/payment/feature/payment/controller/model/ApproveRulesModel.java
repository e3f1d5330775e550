/*
 * Builds the approve-rules row for an Epoxy list: the controller calls idApproveRules and
 * setListener, adds the model, and Epoxy then creates a holder and binds it. Each setter calls
 * onMutation, which Epoxy uses to reject writes once the model has been added. equals and hashCode
 * look at the listener only by whether it is null. That same hash feeds the checks in
 * handlePreBind and handlePostBind that the state has not changed since addTo.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import by.dorrinix.payment.feature.payment.controller.PaymentController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link ApproveRulesViewModel} with setters, change checks and holder creation.
 */
public final class ApproveRulesModel extends ApproveRulesViewModel implements GeneratedModel<ApproveRulesViewModel.ApproveRulesHolder> {

    /**
     * Epoxy hashes the fixed string into a long id, so this row keeps the same identity across
     * rebuilds and is diffed rather than recreated.
     */
    public ApproveRulesModel idApproveRules() {
        id("approveRules");
        return this;
    }

    public ApproveRulesModel setListener(final PaymentController.PaymentListener listener) {
        // onMutation runs before the field write, so on a model already added it throws and the
        // old listener stays in place.
        onMutation();
        super.listener = listener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final ApproveRulesViewModel.ApproveRulesHolder object, final int position) {
        ApproveRulesHolder castedHolder = (ApproveRulesHolder) object;
        // Compares the current hashCode with the one recorded in addTo and throws with this
        // message if they differ, catching edits made between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final ApproveRulesViewModel.ApproveRulesHolder object, int position) {
        ApproveRulesHolder castedHolder = (ApproveRulesHolder) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // super.addTo puts the model in the controller, then addWithDebugValidation records the
        // hash that both bind checks compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ApproveRulesModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ApproveRulesModel that = (ApproveRulesModel) o;
        // Only nullness counts: two models with different non-null listeners are equal, so a new
        // listener alone never makes Epoxy rebind the row.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each zero step only multiplies by 31, and the listener adds 1 or 0; with base hash B and
        // a listener the result is B*31^5 + 1.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ApproveRulesViewModel.ApproveRulesHolder object) {
        ApproveRulesHolder castedHolder = (ApproveRulesHolder) object;
    }

    @Override
    public final String toString() {
        return "ApproveRulesModel_{"
                + "listener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public final ApproveRulesViewModel.ApproveRulesHolder createNewHolder(android.view.ViewParent parent) {
        // Returns an empty holder; Epoxy then calls the holder's bindView with the inflated view.
        return new ApproveRulesHolder();
    }
}
