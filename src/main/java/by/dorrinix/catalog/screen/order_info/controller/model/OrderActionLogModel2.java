/*
 * Epoxy model for the order action log row, with chained setters for the cart order, the
 * change-payment flag and the action listener. Each setter calls onMutation() before writing.
 * addTo registers the model with the controller and enables the library's debug checks, which
 * handlePreBind and handlePostBind use to detect changes made after adding or during binding.
 * equals and hashCode cover the superclass state, the cart order by its own equals, the listener
 * by presence and the flag, and the controller's diff uses them to decide whether the row must be
 * rebound.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import cart2.CartOrderEntity;
import hashing.HashCodes;

public final class OrderActionLogModel2 extends OrderActionLogModel implements com.airbnb.epoxy.GeneratedModel<OrderActionLogModel.OrderActionLogHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderActionLogModel.OrderActionLogHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderActionLogModel.OrderActionLogHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final OrderActionLogModel.OrderActionLogHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderActionLogModel.OrderActionLogHolder();
    }

    public final OrderActionLogModel2 setNeedToShowChangePayment(boolean needToShowChangePayment) {
        onMutation();
        this.needToShowChangePayment = needToShowChangePayment;
        return this;
    }

    public final OrderActionLogModel2 setCartOrder(CartOrderEntity cartOrder) {
        onMutation();
        this.cartOrder = cartOrder;
        return this;
    }

    /**
     * Swapping one non-null listener for another changes neither equals nor hashCode, so the diff
     * alone will not rebind the row for that swap.
     */
    public final OrderActionLogModel2 setListener(OrderActionLogModel.OrderActionListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final OrderActionLogModel2 idOrderActionLog(
            long id) {
        // Same as id(id), returning this type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns the base EpoxyModel type, so setters chained after it are not reachable without a
     * cast; idOrderActionLog keeps the concrete type.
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
        if (!(o instanceof OrderActionLogModel2)) return false;
        if (!super.equals(o)) return false;
        OrderActionLogModel2 that = (OrderActionLogModel2) o;
        // Null-safe comparison: two null cart orders count as equal, and a null and a non-null one
        // count as different.
        if (cartOrder != null ? !cartOrder.equals(that.cartOrder) : that.cartOrder != null)
            return false;
        // listeners are compared by presence only
        if ((listener == null) != (that.listener == null)) return false;
        return needToShowChangePayment == that.needToShowChangePayment;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Each field is folded in as (result + part) * 31, where a null cart order counts as 0 and
        // a present listener as 1, matching how equals treats them.
        result = (result + (cartOrder != null ? cartOrder.hashCode() : 0)) * 31;
        result = (result + (listener != null ? 1 : 0)) * 31;
        return result + (needToShowChangePayment ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OrderActionLogModel_{" +
                "cartOrder=" + cartOrder +
                ", listener=" + listener +
                ", needToShowChangePayment=" + needToShowChangePayment +
                "}" + super.toString();
    }

    /**
     * Does nothing when the view is recycled; the superclass's unbind is not called.
     */
    @Override
    public final void unbind(OrderActionLogModel.OrderActionLogHolder viewHolder) {
    }
}
