/*
 * Epoxy model for an order header row that holds an OrderHeader plus a click listener and a
 * reorder listener. Equality and hashing use only whether each listener is null, together with the
 * header's own equals/hashCode. The pre-bind and post-bind hooks check that this state has not
 * changed since addTo. Setters flag the mutation and return this for chaining.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel.OrderActionListener;
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel.OrderClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OrderHeaderModel2 extends OrderHeaderModel implements GeneratedModel<OrderHeaderModel.OrderHeaderHolder> {

    /**
     * Stores the listener in reorderListener. Only whether it is null takes part in equals and
     * hashCode.
     */
    public final OrderHeaderModel2 setClickActionListener(final OrderActionListener clickActionListener) {

        this.onMutation();
        super.reorderListener = clickActionListener;

        return this;
    }

    public final OrderHeaderModel2 setId(final long id) {

        // Passes the id straight to id() and returns this as OrderHeaderModel2 for chaining.
        super.id(id);
        return this;
    }

    /**
     * Stores the listener in clickListener. Replacing one non-null listener with another leaves
     * equals and hashCode unchanged, so Epoxy's diff sees no change from that alone.
     */
    public final OrderHeaderModel2 setListener(final OrderClickListener listener) {

        this.onMutation();
        super.clickListener = listener;

        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderHeaderModel.OrderHeaderHolder holder, int position) {


        // Fails when the hash now differs from the one recorded in addTo. This catches header
        // changes and listeners set to or from null, but not a swap between two non-null
        // listeners.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderHeaderModel.OrderHeaderHolder holder, int position) {


        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {

        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof OrderHeaderModel2)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        OrderHeaderModel orderHeaderModel = (OrderHeaderModel2) other;

        // Listeners count as equal when both are null or both are non-null. The listener objects
        // themselves are never compared.
        OrderClickListener clickListener = super.clickListener;

        boolean hasNoListener;

        if (clickListener == null) {
            hasNoListener = true;
        } else {
            hasNoListener = false;
        }

        if (hasNoListener != (orderHeaderModel.clickListener == null)) {
            return false;
        }

        OrderActionListener clickActionListener = super.reorderListener;

        boolean hasNoClickActionListener;

        if (clickActionListener == null) {
            hasNoClickActionListener = true;
        } else {
            hasNoClickActionListener = false;
        }

        if (hasNoClickActionListener != (orderHeaderModel.reorderListener == null)) {
            return false;
        }

        // orderHeader is read from the inherited field and compared with OrderHeader.equals. Two
        // null headers are equal.
        OrderHeaderModel.OrderHeader header = this.orderHeader;

        OrderHeaderModel.OrderHeader otherHeader = orderHeaderModel.orderHeader;

        if (header != null) {

            return header.equals(otherHeader);
        } else {

            return otherHeader == null;
        }
    }

    @Override
    public final int hashCode() {

        // Worked example with base b, both listeners set and header hash H: ((b + 1) * 31 + 1) *
        // 31 + H. With a null header the result stops at ((b + 1) * 31 + 1) * 31.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderClickListener clickListener = super.clickListener;

        boolean hasListener;

        if (clickListener != null) {
            hasListener = true;
        } else {
            hasListener = false;
        }

        int listenerHash = ((hashCode + (hasListener ? 1 : 0)) * 31);

        OrderActionListener clickActionListener = super.reorderListener;

        boolean hasClickActionListener;

        if (clickActionListener == null) {
            hasClickActionListener = false;
        } else {
            hasClickActionListener = true;
        }

        int clickActionHash = ((listenerHash + (hasClickActionListener ? 1 : 0)) * 31);

        OrderHeaderModel.OrderHeader header = this.orderHeader;

        if (header != null) {

            // The header hash is added without a final multiply, so the header is the last value
            // mixed in.
            return header.hashCode() + clickActionHash;
        } else {

            return clickActionHash;
        }
    }

    @Override
    public final EpoxyModel id(long id) {

        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "OrderHeaderModel_{listener=" + super.clickListener + ", clickActionListener=" + super.reorderListener + ", orderHeader=" + this.orderHeader + "}" + super.toString();
    }

    @Override
    public final OrderHeaderModel.OrderHeaderHolder createNewHolder(android.view.ViewParent parent) {

        return new OrderHeaderHolder();
    }

    @Override
    public final void unbind(OrderHeaderModel.OrderHeaderHolder holder) {

    }
}
