/*
 * Epoxy model for the prime order row, carrying payment and order status, the action log status, a
 * red-scenario flag, shop id, order key, the orders listener and a feedback flag. Each setter
 * calls onMutation() and returns this. addTo registers the model with the controller and enables
 * debug checks, which handlePreBind and handlePostBind use to catch state changed after adding or
 * during binding. equals and hashCode cover every field, with the listener checked by presence
 * only, so the controller's diff rebinds the row when a status, flag, id or key changes.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus;
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus;
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus;
import by.dorrinix.catalog.screen.orders.controller.OrdersController;
import hashing.HashCodes;

public final class OrderPrimeModel_ extends OrderPrimeModel implements com.airbnb.epoxy.GeneratedModel<OrderPrimeModel.OrderPrimeHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderPrimeModel.OrderPrimeHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderPrimeModel.OrderPrimeHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final OrderPrimeModel.OrderPrimeHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderPrimeModel.OrderPrimeHolder();
    }

    public final OrderPrimeModel_ setPaymentStatus(PaymentStatus paymentStatus) {
        // Each setter calls onMutation() before the write, in the same order as the other models.
        onMutation();
        this.paymentStatus = paymentStatus;
        return this;
    }

    public final OrderPrimeModel_ setOrderStatus(CartOrderStatus orderStatus) {
        onMutation();
        this.orderStatus = orderStatus;
        return this;
    }

    public final OrderPrimeModel_ setActionLog(OrderActionLogStatus actionLog) {
        onMutation();
        this.actionLog = actionLog;
        return this;
    }

    public final OrderPrimeModel_ setRedScenario(boolean redScenario) {
        onMutation();
        this.redScenario = redScenario;
        return this;
    }

    /**
     * shopId is a boxed Long, so null is allowed, and equality goes through Long.equals, so two
     * separate Long objects with the same value compare equal.
     */
    public final OrderPrimeModel_ setShopId(Long shopId) {
        onMutation();
        this.shopId = shopId;
        return this;
    }

    /**
     * orderKey is compared with String.equals, so equal text held in different String objects
     * counts as unchanged.
     */
    public final OrderPrimeModel_ setOrderKey(String orderKey) {
        onMutation();
        this.orderKey = orderKey;
        return this;
    }

    /**
     * Replacing one non-null listener with another leaves equals and hashCode unchanged, so that
     * swap alone does not make the diff rebind the row.
     */
    public final OrderPrimeModel_ setListener(OrdersController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final OrderPrimeModel_ setCanAddFeedback(boolean canAddFeedback) {
        onMutation();
        this.canAddFeedback = canAddFeedback;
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
        if (!(o instanceof OrderPrimeModel_)) return false;
        if (!super.equals(o)) return false;
        OrderPrimeModel_ that = (OrderPrimeModel_) o;
        // Every reference field is compared null-safely, with both null counting as equal; the two
        // booleans are compared directly.
        if (paymentStatus != null ? !paymentStatus.equals(that.paymentStatus) : that.paymentStatus != null)
            return false;
        if (orderStatus != null ? !orderStatus.equals(that.orderStatus) : that.orderStatus != null)
            return false;
        if (actionLog != null ? !actionLog.equals(that.actionLog) : that.actionLog != null)
            return false;
        if (redScenario != that.redScenario) return false;
        if (shopId != null ? !shopId.equals(that.shopId) : that.shopId != null)
            return false;
        if (orderKey != null ? !orderKey.equals(that.orderKey) : that.orderKey != null)
            return false;
        // listeners are compared by presence only
        if ((listener == null) != (that.listener == null)) return false;
        return canAddFeedback == that.canAddFeedback;
    }

    @Override
    public final int hashCode() {
        // Eight fields are folded in the same order as equals reads them, each as (result + part)
        // * 31, with null and false giving 0 and true or a present listener giving 1; e.g. base 0
        // with only redScenario true yields 31^4 = 923521.
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (paymentStatus != null ? paymentStatus.hashCode() : 0)) * 31;
        result = (result + (orderStatus != null ? orderStatus.hashCode() : 0)) * 31;
        result = (result + (actionLog != null ? actionLog.hashCode() : 0)) * 31;
        result = (result + (redScenario ? 1 : 0)) * 31;
        result = (result + (shopId != null ? shopId.hashCode() : 0)) * 31;
        result = (result + (orderKey != null ? orderKey.hashCode() : 0)) * 31;
        result = (result + (listener != null ? 1 : 0)) * 31;
        return result + (canAddFeedback ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OrderPrimeModel_{" +
                "paymentStatus=" + paymentStatus +
                ", orderStatus=" + orderStatus +
                ", actionLog=" + actionLog +
                ", redScenario=" + redScenario +
                ", shopId=" + shopId +
                ", orderKey=" + orderKey +
                ", listener=" + listener +
                ", canAddFeedback=" + canAddFeedback +
                "}" + super.toString();
    }

    /**
     * Returns the base EpoxyModel type, so a chain of setters should call id last.
     */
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
    public final void unbind(OrderPrimeModel.OrderPrimeHolder viewHolder) {
    }
}
