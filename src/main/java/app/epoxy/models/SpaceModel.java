/*
 * Epoxy model over SpacerModel that binds straight to a plain View and carries width, height and
 * color as ints. Callers chain id, width, height and color, then add the model through addTo. Each
 * int setter calls onMutation before writing, and the bind hooks check that the state is unchanged
 * since adding. All three ints take part in equals and hashCode, so changing any of them makes the
 * model unequal to its earlier copy.
 */
package app.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class SpaceModel extends SpacerModel implements GeneratedModel<View>  {

    public SpaceModel() {
        super();
    }

    public final SpaceModel id(String str) {
        super.id(str);
        return this;
    }

    /**
     * Unlike id(long), this returns nothing, so it cannot be chained.
     */
    public final void setId(long j) {
        super.id(j);
    }

    /**
     * No range check is made here, so zero or negative sizes are stored as given.
     */
    public final SpaceModel width(int i) {
        onMutation();
        super.width = i;
        return this;
    }

    public final SpaceModel height(int i) {
        onMutation();
        super.height = i;
        return this;
    }

    public final SpaceModel color(int i) {
        onMutation();
        super.color = i;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, View view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(View view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Unlike the holder-based models here, unbinding is passed on to SpacerModel instead of left
     * empty.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(View obj) {
        super.unbind(obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SpaceModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SpaceModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SpaceModel spaceModel = (SpaceModel) obj;
        if (super.width != spaceModel.width || super.height != spaceModel.height || super.color != spaceModel.color) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Example: combined base c, width 2, height 3 and color 0 give ((c + 2) * 31 + 3) * 31 + 0
        // = 961c + 2015.
        return ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + super.width) * 31 + super.height) * 31 + super.color;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "SpaceModel_{width" + "=" + super.width + ", height" + "=" + super.height + ", color" + "=" + super.color + "}" + super.toString();
    }
}
