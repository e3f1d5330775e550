package by.dorrinix.catalog.screen.order_info.controller.model;

import hashing.HashCodes;

/**
 * No fields of its own, so two instances are equal whenever their base model parts are equal.
 */
public final class OrderPrimeShopModel2 extends OrderPrimeShopModel implements com.airbnb.epoxy.v_2<OrderPrimeShopModel.OrderPrimeShopHolder> {

    @Override
    public final void a(Object object, int position) {
        OrderPrimeShopModel.OrderPrimeShopHolder holder = (OrderPrimeShopModel.OrderPrimeShopHolder) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        OrderPrimeShopModel.OrderPrimeShopHolder holder = (OrderPrimeShopModel.OrderPrimeShopHolder) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final com.airbnb.epoxy.p_2 w() {
        return new OrderPrimeShopModel.OrderPrimeShopHolder();
    }

    public final OrderPrimeShopModel2 idOrderPrimeShop() {
        // Passed to n exactly as written, capital O included.
        n("OrderPrimeShop");
        return this;
    }

    @Override
    public final void d(com.airbnb.epoxy.m_2 epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final void t(Object object) {
        OrderPrimeShopModel.OrderPrimeShopHolder holder = (OrderPrimeShopModel.OrderPrimeShopHolder) object;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderPrimeShopModel2)) return false;
        // With nothing of its own to compare, this check alone decides the result.
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // No field follows, so the result of combine is returned directly, with no trailing 31
        // step.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final String toString() {
        return "OrderPrimeShopModel_{" +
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
        OrderPrimeShopModel.OrderPrimeShopHolder holder = (OrderPrimeShopModel.OrderPrimeShopHolder) viewHolder;
    }
}
