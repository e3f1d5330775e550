/*
 * Describes the payment subheader row for an Epoxy list: idSubheader gives it a fixed id,
 * setSubheaderText fills in its text resource, and the controller then adds it. setSubheaderText
 * calls onMutation so Epoxy can refuse the write once the model has been added. addTo records a
 * hash that handlePreBind and handlePostBind compare against to detect later edits. equals and
 * hashCode use only the resource id, so the row rebinds only when that id changes.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import by.dorrinix.catalog.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link SubheaderModel} with setters, change checks and holder creation.
 */
public final class SubheaderModel2 extends SubheaderModel implements GeneratedModel<SubheaderModel.SubheaderHolder> {

    /**
     * The fixed string gives a stable long id, so Epoxy recognises the subheader across rebuilds.
     */
    public SubheaderModel2 idSubheader() {
        id("subheader");
        return this;
    }

    /**
     * Takes no argument and always writes the same payment subheader resource, so a second call
     * leaves the state and hash as they were.
     */
    public SubheaderModel2 setSubheaderText() {
        onMutation();
        subheaderTextRes = R.string.payment_subheader;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SubheaderModel.SubheaderHolder object, final int position) {
        SubheaderHolder castedHolder = (SubheaderHolder) object;
        // Throws with this message if subheaderTextRes changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final SubheaderModel.SubheaderHolder object, int position) {
        SubheaderHolder castedHolder = (SubheaderHolder) object;
        // Repeats the check after binding to catch a bind step that changed the id.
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
        if (!(o instanceof SubheaderModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubheaderModel2 that = (SubheaderModel2) o;
        // Compares resource ids as ints; an unset id and a set one differ.
        if (subheaderTextRes != that.subheaderTextRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B and resource id R the result is B*31^5 + R.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + subheaderTextRes;
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // Prints the numeric resource id rather than the text it names.
        return "SubheaderModel_{"
                + "text=" + subheaderTextRes
                + "}"
                + super.toString();
    }

    @Override
    public final void unbind(SubheaderModel.SubheaderHolder object) {
        SubheaderHolder castedHolder = (SubheaderHolder) object;
    }

    @Override
    public final SubheaderModel.SubheaderHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder for Epoxy to bind to the inflated subheader view.
        return new SubheaderHolder();
    }
}
