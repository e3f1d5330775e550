/*
 * Epoxy list model for a blank spacer row, identified by its spaceHeight. It can be given a fixed
 * id, validates during binding that its state did not change after it was added to a controller,
 * and compares and hashes on the height so that Epoxy redraws the row only when the height
 * changes.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DividerSpaceModel2 extends DividerSpaceModel
        implements GeneratedModel<DividerSpaceModel.DividerSpaceHolder> {

    // Assigns the fixed id 3 to this model
    public final void assignDefaultId() {
        // Calls the superclass id directly, which gives the same result as going through the
        // override below.
        super.id(3L);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DividerSpaceModel.DividerSpaceHolder holder, int position) {
        // Catches a height change made after adding the model and before binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(DividerSpaceModel.DividerSpaceHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DividerSpaceModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DividerSpaceModel that = (DividerSpaceModel2) o;
        // Float.compare treats NaN as equal to NaN and treats 0.0F and -0.0F as different, unlike
        // the == operator.
        return Float.compare(that.spaceHeight, spaceHeight) == 0;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Because 0.0F and -0.0F both compare equal to 0.0F under !=, both add 0 here. Example: a
        // height of 8.0F adds Float.floatToIntBits(8.0F) = 1090519040 to the combined superclass
        // hash.
        return result + (spaceHeight != 0.0F ? Float.floatToIntBits(spaceHeight) : 0);
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final void unbind(DividerSpaceModel.DividerSpaceHolder holder) {
    }

    @Override
    public final String toString() {
        // The height is printed under the label "size".
        return "DividerSpaceModel_{size=" + spaceHeight + "}" + super.toString();
    }

    @Override
    public final DividerSpaceModel.DividerSpaceHolder createNewHolder(android.view.ViewParent parent) {
        return new DividerSpaceModel.DividerSpaceHolder();
    }
}
