/*
 * Epoxy model for the guest-delivery row, with no fields of its own. It takes a fixed id, leaves
 * equality and hashing to the base model, and runs the same add-time and bind-time consistency
 * checks as the other models here.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderGuestDeliveryModel2 extends OrderGuestDeliveryModel implements GeneratedModel<OrderGuestDeliveryModel.OrderGuestDeliveryHolder> {
    public final OrderGuestDeliveryModel2 setGuestDelivery() {
        // Every instance set up through this call shares this string id, so Epoxy's diff treats
        // them as one item across rebuilds.
        id("orderGuestDelivery");
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderGuestDeliveryModel.OrderGuestDeliveryHolder obj, int size) {
        // Fails when hashCode no longer matches the value captured at add time. Since there are no
        // own fields, only base-model state can cause that.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", size);
    }

    @Override
    public void handlePostBind(OrderGuestDeliveryModel.OrderGuestDeliveryHolder obj, int size) {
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
        if (!(o instanceof OrderGuestDeliveryModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Passing the type check and the base check is enough, because this subclass adds nothing
        // to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses combine with no added term, since there is no field of its own to fold in.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(OrderGuestDeliveryModel.OrderGuestDeliveryHolder epoxyHolder) {
    }

    @Override
    public String toString() {
        return "OrderGuestDeliveryModel_{}" + super.toString();
    }

    @Override
    public OrderGuestDeliveryModel.OrderGuestDeliveryHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderGuestDeliveryHolder();
    }
}
