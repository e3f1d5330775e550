/*
 * Epoxy model for a checkable filter row: chained setters write the padding, filter type and
 * checked flag inherited from CheckableFilterModel, and equals, hashCode and toString are built
 * from those same three fields. addTo registers the model and then calls addWithDebugValidation,
 * and the pre- and post-bind hooks call validateStateHasNotChangedSinceAdded, so a model must be
 * fully configured before it is added and left untouched until binding ends. Because Epoxy's check
 * compares hashCode values, any field added to this model has to join hashCode and equals, or
 * changes to it go unnoticed.
 */
package app.filter;

import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Each setter calls onMutation() before writing its field and returns this for chaining.
 */
public final class CheckedViewModel extends CheckableFilterModel implements GeneratedModel<CheckableFilterModel.CheckableFilterHolder> {

    public final CheckedViewModel paddingTop(int i) {
        onMutation();
        this.topPadding = i;
        return this;
    }

    public final CheckedViewModel position(OffersFilterController.FilterType filterType2) {
        onMutation();
        this.position = filterType2;
        return this;
    }

    public final CheckedViewModel stateIsSelected(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    @Override
    public final CheckableFilterModel.CheckableFilterHolder createNewHolder(android.view.ViewParent parent) {
        // The parent argument is not used; each call returns a fresh holder of the parent class's
        // holder type.
        return new CheckableFilterHolder();
    }

    @Override
    public final void unbind(CheckableFilterModel.CheckableFilterHolder epoxyHolder) {
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CheckableFilterModel.CheckableFilterHolder obj, int i) {
        // Runs before binding, so a setter called after addTo is reported here rather than showing
        // up as a stale row.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(CheckableFilterModel.CheckableFilterHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final int hashCode() {
        // After the combined base value, each field is folded in by multiplying by 31 and adding.
        // With a combined value of 0, topPadding 8, a null position and checked true, the result
        // is ((0+8)*31+0)*31+1 = 7689; int arithmetic wraps on overflow.
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int i = this.topPadding;
        OffersFilterController.FilterType filterType2 = this.position;
        return ((((hash + i) * 31) + (filterType2 != null ? filterType2.hashCode() : 0)) * 31) + (this.checked ? 1 : 0);
    }

    @Override
    public final CheckedViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // Labels use the setter names paddingTop and stateIsSelected, not the field names
        // topPadding and checked.
        StringBuilder sb = new StringBuilder("CheckedViewModel_{paddingTop=");
        sb.append(topPadding);
        sb.append(", position=");
        sb.append(position);
        sb.append(", stateIsSelected=");
        sb.append(checked);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CheckedViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CheckedViewModel checkedViewModel = (CheckedViewModel) obj;
        checkedViewModel.getClass();
        if (this.topPadding != checkedViewModel.topPadding) {
            return false;
        }
        OffersFilterController.FilterType filterType2 = this.position;
        // A null position equals only another null position; otherwise FilterType.equals decides.
        if (filterType2 == null ? checkedViewModel.position != null : !filterType2.equals(checkedViewModel.position)) {
            return false;
        }
        if (this.checked != checkedViewModel.checked) {
            return false;
        }
        return true;
    }
}
