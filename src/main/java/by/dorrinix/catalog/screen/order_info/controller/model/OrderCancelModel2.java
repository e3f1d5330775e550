package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import hashing.HashCodes;

/**
 * Only a listener of its own, so equality depends on whether it is present.
 */
public final class OrderCancelModel2 extends OrderCancelModel implements com.airbnb.epoxy.v_2<OrderCancelModel.CancelOrderHolder> {

    @Override
    public final void a(Object object, int position) {
        OrderCancelModel.CancelOrderHolder holder = (OrderCancelModel.CancelOrderHolder) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        OrderCancelModel.CancelOrderHolder holder = (OrderCancelModel.CancelOrderHolder) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final com.airbnb.epoxy.p_2 w() {
        return new OrderCancelModel.CancelOrderHolder();
    }

    public final OrderCancelModel2 idOrderCancel(
            long id) {
        // Takes a long id, unlike the fixed-key id methods, and forwards it to super.m just as
        // m(id) does.
        super.m(id);
        return this;
    }

    public final OrderCancelModel2 setListener(OrderInfoController.OrderCancelListener listener) {
        q();
        // Setting null keeps this model unequal to a copy that has a listener.
        this.listener = listener;
        return this;
    }

    @Override
    public final void d(com.airbnb.epoxy.m_2 epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final com.airbnb.epoxy.q m(
            long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(Object object) {
        OrderCancelModel.CancelOrderHolder holder = (OrderCancelModel.CancelOrderHolder) object;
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
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Example: base 7 gives 8 with a listener and 7 without.
        return result + (listener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OrderCancelModel_{" +
                "listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public final void t(com.airbnb.epoxy.p_2 viewHolder) {
        // The cast throws ClassCastException for any object that is not a CancelOrderHolder.
        OrderCancelModel.CancelOrderHolder holder = (OrderCancelModel.CancelOrderHolder) viewHolder;
    }
}
