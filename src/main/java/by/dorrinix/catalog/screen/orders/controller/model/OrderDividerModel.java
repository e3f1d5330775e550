/*
 * Epoxy model for a divider row in the orders list. It adds chainable setters, value equality over
 * the background resource, visibility and extra margin, and bind-time checks that these fields did
 * not change after the model was added. Each setter calls onMutation before writing and returns
 * this, so calls can be chained before addTo.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OrderDividerModel extends DividerModel implements GeneratedModel<DividerModel.DividerHolder> {

    /**
     * Only sets extraMargin to true. No method here sets it back to false.
     */
    public final OrderDividerModel withBottomDivider() {

        this.onMutation();
        super.extraMargin = true;

        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DividerModel.DividerHolder holder, int position) {


        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(DividerModel.DividerHolder holder, int position) {


        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {

        super.addTo(epoxyController);
        // Records the model's state at add time. handlePreBind and handlePostBind later fail if a
        // setter changed that state.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof OrderDividerModel)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        DividerModel companion = (OrderDividerModel) other;

        // Compares the same three fields that hashCode mixes in, so equal models always produce
        // equal hashes.
        int backgroundResId = super.backgroundResId;

        if (backgroundResId != companion.backgroundResId) {
            return false;
        }

        boolean dividerVisible = super.dividerVisible;

        if (dividerVisible != companion.dividerVisible) {
            return false;
        }

        boolean extraMargin = super.extraMargin;

        return extraMargin == companion.extraMargin;
    }

    @Override
    public final int hashCode() {

        // Worked example with base b from combine(...), backgroundResId 7, dividerVisible true and
        // extraMargin false: ((b + 7) * 31 + 1) * 31 + 0. The int arithmetic wraps on overflow.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int backgroundResId = super.backgroundResId;
        int backgroundHash = (hashCode + backgroundResId) * 31;
        boolean dividerVisible = super.dividerVisible;
        int dividerHash = (backgroundHash + (dividerVisible ? 1 : 0)) * 31;
        boolean extraMargin = super.extraMargin;

        return dividerHash + (extraMargin ? 1 : 0);
    }

    @Override
    public final OrderDividerModel id(long id) {

        super.id(id);
        return this;
    }

    public final OrderDividerModel backgroundResId(int backgroundResId) {

        this.onMutation();
        super.backgroundResId = backgroundResId;
        return this;
    }

    public final OrderDividerModel dividerVisible(boolean dividerVisible) {

        this.onMutation();
        super.dividerVisible = dividerVisible;
        return this;
    }

    @Override
    public final String toString() {

        return "OrderDividerModel_{background=" + super.backgroundResId + ", dividerVisible=" + super.dividerVisible + ", bottom=" + super.extraMargin + "}" + super.toString();
    }

    @Override
    public final DividerModel.DividerHolder createNewHolder(android.view.ViewParent parent) {

        return new DividerHolder();
    }

    /**
     * unbind does nothing, so no holder state is cleared between binds.
     */
    @Override
    public final void unbind(DividerModel.DividerHolder holder) {

    }
}
