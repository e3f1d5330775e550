/*
 * Epoxy model for the order cancel row, whose only own state is the cancel listener. The setter
 * calls onMutation() before writing. addTo registers the model and enables the library's debug
 * checks, and the pre- and post-bind hooks then verify that its state has not changed since it was
 * added. Because equality and hashing see the listener only as present or absent, the row is
 * treated as unchanged when one non-null listener replaces another.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import hashing.HashCodes;

public final class OrderCancelModel2 extends OrderCancelModel implements com.airbnb.epoxy.GeneratedModel<OrderCancelModel.CancelOrderHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCancelModel.CancelOrderHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderCancelModel.CancelOrderHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final OrderCancelModel.CancelOrderHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderCancelModel.CancelOrderHolder();
    }

    public final OrderCancelModel2 idOrderCancel(
            long id) {
        // Takes a long id, unlike the fixed-key id methods, and forwards it to super.m just as
        // id(id) does.
        super.id(id);
        return this;
    }

    public final OrderCancelModel2 setListener(OrderCancelModel.CancelOrderListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns the base EpoxyModel type, so further chained setters need idOrderCancel, which
     * returns this class.
     */
    @Override
    public final com.airbnb.epoxy.EpoxyModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderCancelModel2)) return false;
        if (!super.equals(o)) return false;
        OrderCancelModel2 that = (OrderCancelModel2) o;
        // listeners are compared by presence only
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        // The listener adds 1 when present and 0 when absent, so two models that differ only in
        // which non-null listener they hold hash alike, as equals requires.
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (listener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OrderCancelModel_{" +
                "listener=" + listener +
                "}" + super.toString();
    }

    /**
     * Leaves the holder untouched on recycle; the superclass's unbind is not called.
     */
    @Override
    public final void unbind(OrderCancelModel.CancelOrderHolder viewHolder) {
    }
}
