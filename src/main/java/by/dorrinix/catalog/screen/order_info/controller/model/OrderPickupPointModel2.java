/*
 * Epoxy model for the pickup point row, holding the pickup point, the from and to dates and the
 * delivery contact. Setters call onMutation() first and return this for chaining. addTo registers
 * the model and enables the library's debug checks, which the pre- and post-bind hooks use to
 * detect later changes. All four fields take part in equals and hashCode through their own equals
 * and hashCode, so the controller's diff rebinds the row when any of them changes.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import app.order.product.OrderDeliveryContactEntity;
import hashing.HashCodes;
import java.util.Date;
import pickup.point.PickupPointEntity;

public final class OrderPickupPointModel2 extends OrderPickupPointModel implements com.airbnb.epoxy.GeneratedModel<OrderPickupPointModel.PickupPointHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderPickupPointModel.PickupPointHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderPickupPointModel.PickupPointHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final OrderPickupPointModel.PickupPointHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderPickupPointModel.PickupPointHolder();
    }

    public final OrderPickupPointModel2 setPickupPoint(PickupPointEntity pickupPoint) {
        onMutation();
        this.pickupPoint = pickupPoint;
        return this;
    }

    /**
     * Date is mutable, so changing the passed object in place after the model is added alters
     * hashCode without going through onMutation(), and the bind-time check would see a changed
     * state.
     */
    public final OrderPickupPointModel2 setDateFrom(Date dateFrom) {
        onMutation();
        this.dateFrom = dateFrom;
        return this;
    }

    /**
     * No ordering between dateFrom and dateTo is checked here, and either may be null.
     */
    public final OrderPickupPointModel2 setDateTo(Date dateTo) {
        onMutation();
        this.dateTo = dateTo;
        return this;
    }

    public final OrderPickupPointModel2 setContact(OrderDeliveryContactEntity contact) {
        onMutation();
        this.contact = contact;
        return this;
    }

    public final OrderPickupPointModel2 idOrderPickupPoint(
            long id) {
        // Same effect as id(id), but this named form returns this type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns the base EpoxyModel type; idOrderPickupPoint keeps this class for further chaining.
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
        if (!(o instanceof OrderPickupPointModel2)) return false;
        if (!super.equals(o)) return false;
        OrderPickupPointModel2 that = (OrderPickupPointModel2) o;
        // Each field is compared null-safely: both null counts as equal, and one null counts as
        // different.
        if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null)
            return false;
        if (dateFrom != null ? !dateFrom.equals(that.dateFrom) : that.dateFrom != null)
            return false;
        if (dateTo != null ? !dateTo.equals(that.dateTo) : that.dateTo != null)
            return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as equals checks them, each as (result + hash) * 31
        // with null as 0; e.g. result 2 with only a pickup point of hash 7 gives (2 + 7) * 31 * 31
        // * 31 = 268119.
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (pickupPoint != null ? pickupPoint.hashCode() : 0)) * 31;
        result = (result + (dateFrom != null ? dateFrom.hashCode() : 0)) * 31;
        result = (result + (dateTo != null ? dateTo.hashCode() : 0)) * 31;
        return result + (contact != null ? contact.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "OrderPickupPointModel_{" +
                "pickupPoint=" + pickupPoint +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", contact=" + contact +
                "}" + super.toString();
    }

    /**
     * Does nothing on recycle; the superclass's unbind is not called.
     */
    @Override
    public final void unbind(OrderPickupPointModel.PickupPointHolder viewHolder) {
    }
}
