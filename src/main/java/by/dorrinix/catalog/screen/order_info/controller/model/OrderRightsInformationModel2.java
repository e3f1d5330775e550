package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import hashing.HashCodes;

/**
 * Carries only a listener. Two instances that differ only in which listener they hold compare
 * equal.
 */
public final class OrderRightsInformationModel2 extends OrderRightsInformationModel implements com.airbnb.epoxy.v_2<OrderRightsInformationModel.RightsInformationHolder> {

    @Override
    public final void a(Object object, int position) {
        OrderRightsInformationModel.RightsInformationHolder holder = (OrderRightsInformationModel.RightsInformationHolder) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        OrderRightsInformationModel.RightsInformationHolder holder = (OrderRightsInformationModel.RightsInformationHolder) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final com.airbnb.epoxy.p_2 w() {
        return new OrderRightsInformationModel.RightsInformationHolder();
    }

    public final OrderRightsInformationModel2 idOrderRightsInformation() {
        // Fixed key: every instance passes the same string to n.
        n("orderRightsInformation");
        return this;
    }

    public final OrderRightsInformationModel2 setListener(OrderInfoController.OrderInfoListener listener) {
        q();
        // Null is accepted. It makes this model unequal to one that has a listener set.
        this.listener = listener;
        return this;
    }

    @Override
    public final void d(com.airbnb.epoxy.m_2 epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final void t(Object object) {
        OrderRightsInformationModel.RightsInformationHolder holder = (OrderRightsInformationModel.RightsInformationHolder) object;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderRightsInformationModel2)) return false;
        if (!super.equals(o)) return false;
        OrderRightsInformationModel2 that = (OrderRightsInformationModel2) o;
        // listeners are compared by presence only
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Example: base 50 gives 51 with a listener and 50 without, the only value this model
        // adds.
        return result + (listener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Shows the listener object even though equality ignores which one it is.
        return "OrderRightsInformationModel_{" +
                "listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public final com.airbnb.epoxy.q m(
            long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(com.airbnb.epoxy.p_2 viewHolder) {
        OrderRightsInformationModel.RightsInformationHolder holder = (OrderRightsInformationModel.RightsInformationHolder) viewHolder;
    }
}
