/*
 * Adds Epoxy's change checks and holder creation to HeaderModel, a row whose only state is the
 * headerTextRes resource id. addTo records a hash of that id. handlePreBind and handlePostBind
 * throw if the id changed after the model was added or while it was bound. equals and hashCode
 * both use the id as a plain int, so any new text resource makes Epoxy rebind the header.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link HeaderModel} with change checks and holder creation.
 */
public final class HeaderModel2 extends HeaderModel implements GeneratedModel<HeaderModel.HeaderHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final HeaderModel.HeaderHolder object, final int position) {
        HeaderHolder castedHolder = (HeaderHolder) object;
        // Throws with this message if headerTextRes changed since the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final HeaderModel.HeaderHolder object, int position) {
        HeaderHolder castedHolder = (HeaderHolder) object;
        // Repeats the check after binding to catch a bind step that rewrote the id.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Adds the model, then stores the hash that both bind checks compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeaderModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderModel2 that = (HeaderModel2) o;
        // Compares resource ids, not the resolved text, so two ids pointing at identical strings
        // still count as different.
        if (headerTextRes != that.headerTextRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B and resource id R the result is B*31^5 + R, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + headerTextRes;
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(HeaderModel.HeaderHolder object) {
        HeaderHolder castedHolder = (HeaderHolder) object;
    }

    @Override
    public final String toString() {
        // Prints the numeric resource id, not the string it refers to.
        return "HeaderModel_{"
                + "text=" + headerTextRes
                + "}"
                + super.toString();
    }

    @Override
    public final HeaderModel.HeaderHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder for Epoxy to bind to the inflated header view.
        return new HeaderHolder();
    }
}
