/*
 * Epoxy model for the prime shop row, adding no state of its own to OrderPrimeShopModel. It
 * supplies the holder, a fixed-key id method and debug validation around binding. Equality and
 * hashing rest only on the superclass, so two instances differ only when their inherited state
 * does.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import hashing.HashCodes;

public final class OrderPrimeShopModel_ extends OrderPrimeShopModel implements com.airbnb.epoxy.GeneratedModel<OrderPrimeShopModel.OrderPrimeShopHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderPrimeShopModel.OrderPrimeShopHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderPrimeShopModel.OrderPrimeShopHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final OrderPrimeShopModel.OrderPrimeShopHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderPrimeShopModel.OrderPrimeShopHolder();
    }

    /**
     * The fixed key gives every instance the same id, so one controller build should add only one
     * of them.
     */
    public final OrderPrimeShopModel_ idOrderPrimeShop() {
        id("OrderPrimeShop");
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderPrimeShopModel_)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the superclass hash goes in: combine is called instead of combineNext, and no field
        // is folded in afterwards.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final String toString() {
        return "OrderPrimeShopModel_{" +
                "}" + super.toString();
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(
            long id) {
        super.id(id);
        return this;
    }

    /**
     * Does nothing on recycle; the superclass's unbind is not called.
     */
    @Override
    public final void unbind(OrderPrimeShopModel.OrderPrimeShopHolder viewHolder) {
    }
}
