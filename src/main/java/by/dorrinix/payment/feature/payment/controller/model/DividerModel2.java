/*
 * Adds Epoxy's change checks and holder creation to DividerModel, a row whose state is its top and
 * bottom margins. There are no setters here; the margins are superclass fields. addTo records a
 * hash over them, and handlePreBind and handlePostBind throw through
 * validateStateHasNotChangedSinceAdded if that hash changed after adding or during binding. equals
 * and hashCode compare both margins as plain ints, so a change to either one makes Epoxy rebind
 * the divider.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for {@link DividerModel} with change checks and holder creation.
 */
public final class DividerModel2 extends DividerModel implements GeneratedModel<DividerModel.DividerHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final DividerModel.DividerHolder object, final int position) {
        DividerHolder castedHolder = (DividerHolder) object;
        // Throws with this message if the margins changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final DividerModel.DividerHolder object, int position) {
        DividerHolder castedHolder = (DividerHolder) object;
        // Run after binding, so a bind step that alters a margin is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The hash is recorded right after the model joins the controller, fixing the reference
        // for both bind checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DividerModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DividerModel2 that = (DividerModel2) o;
        // Both margins must match; swapping top and bottom makes the models differ.
        if (marginTop != that.marginTop) {
            return false;
        }
        if (marginBottom != that.marginBottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With base B the result is B*31^7 + 31*marginTop + marginBottom: top 8 and bottom 4 add
        // 252, while top 4 and bottom 8 add 132.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + marginTop;
        result = 31 * result + marginBottom;
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(DividerModel.DividerHolder object) {
        DividerHolder castedHolder = (DividerHolder) object;
    }

    @Override
    public final String toString() {
        // marginCorner is printed as a fixed 0, not read from a field.
        return "DividerModel_{"
                + "marginCorner=0"
                + ", marginTop=" + marginTop
                + ", marginBottom=" + marginBottom
                + "}"
                + super.toString();
    }

    @Override
    public final DividerModel.DividerHolder createNewHolder(android.view.ViewParent parent) {
        // Creates an empty holder that Epoxy binds to the inflated divider view.
        return new DividerHolder();
    }
}
