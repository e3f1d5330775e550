/*
 * Epoxy model for the order rights information row, whose only own state is an OrderInfoListener.
 * The fixed-key id method, the setter guarded by onMutation(), and addTo with debug validation
 * follow the same pattern as the other order info models. equals and hashCode look only at whether
 * a listener is set, so replacing one listener with another leaves the model equal for the
 * controller's diff.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import hashing.HashCodes;

public final class OrderRightsInformationModel_ extends OrderRightsInformationModel implements com.airbnb.epoxy.GeneratedModel<OrderRightsInformationModel.RightsInformationHolder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderRightsInformationModel.RightsInformationHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderRightsInformationModel.RightsInformationHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final OrderRightsInformationModel.RightsInformationHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderRightsInformationModel.RightsInformationHolder();
    }

    /**
     * The fixed key gives every instance the same id, so one controller build should add only one
     * of them.
     */
    public final OrderRightsInformationModel_ idOrderRightsInformation() {
        id("orderRightsInformation");
        return this;
    }

    /**
     * Set the listener before the model is added; onMutation() lets the library flag a change made
     * after that.
     */
    public final OrderRightsInformationModel_ setListener(OrderInfoController.OrderInfoListener listener) {
        onMutation();
        this.listener = listener;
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
        if (!(o instanceof OrderRightsInformationModel_)) return false;
        if (!super.equals(o)) return false;
        OrderRightsInformationModel_ that = (OrderRightsInformationModel_) o;
        // listeners are compared by presence only
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        // If combineNext returns 10, a set listener gives 11 and no listener gives 10.
        int result = HashCodes.combineNext(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (listener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OrderRightsInformationModel_{" +
                "listener=" + listener +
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
    public final void unbind(OrderRightsInformationModel.RightsInformationHolder viewHolder) {
    }
}
