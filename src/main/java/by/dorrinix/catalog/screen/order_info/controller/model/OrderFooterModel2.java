/*
 * Epoxy model for the order footer row. It adds a fluent listener setter and the equals, hashCode
 * and bind hooks that Epoxy's diffing relies on. The controller calls addTo, and
 * addWithDebugValidation records the model's hash at that point. handlePreBind and handlePostBind
 * later check that hashCode has not moved since then, so any field that affects the view must take
 * part in hashCode.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderFooterModel2 extends OrderFooterModel implements GeneratedModel<OrderFooterModel.OrderFooterHolder> {
    public final OrderFooterModel2 withId(long id) {
        super.id(id);
        return this;
    }

    public final OrderFooterModel2 listener(OrderFooterModel.FooterListener listener) {
        // onMutation runs before the write so that Epoxy can reject a change to a model already
        // added to a controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderFooterModel.OrderFooterHolder obj, int size) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", size);
    }

    @Override
    public void handlePostBind(OrderFooterModel.OrderFooterHolder obj, int size) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", size);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderFooterModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderFooterModel2 that = (OrderFooterModel2) o;
        // Only whether a listener is set is compared. Replacing one non-null listener with another
        // leaves the models equal, so Epoxy sees no change to rebind.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        // The listener adds 1 when set and 0 when null, which matches the nullness-only test in
        // equals.
        return HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(OrderFooterModel.OrderFooterHolder epoxyHolder) {
    }

    @Override
    public String toString() {
        return "OrderFooterModel_{listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public OrderFooterModel.OrderFooterHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderFooterHolder();
    }
}
