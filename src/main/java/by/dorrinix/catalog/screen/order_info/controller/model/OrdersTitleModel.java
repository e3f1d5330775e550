/*
 * Epoxy model for a title row whose only own state is the int titleResId. setOrdersTitle gives it
 * a fixed id, and setChangeConditionsText points the title at one string resource. equals and
 * hashCode both use titleResId, so two such rows differ for Epoxy's diff only through their base
 * state or that resource id.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrdersTitleModel extends OrderTitleModel implements GeneratedModel<OrderTitleModel.OrderTitleHolder> {
    public final OrdersTitleModel setOrdersTitle() {
        // Every instance set up through this call shares this string id.
        id("ordersTitle");
        return this;
    }

    public final OrdersTitleModel setChangeConditionsText() {
        onMutation();
        // This setter offers no other value; without it, titleResId keeps whatever the base model
        // holds.
        this.titleResId = R.string.shop_change_conditions;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderTitleModel.OrderTitleHolder obj, int size) {
        OrderTitleHolder holder = (OrderTitleHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", size);
    }

    @Override
    public void handlePostBind(OrderTitleModel.OrderTitleHolder obj, int size) {
        OrderTitleHolder holder = (OrderTitleHolder) obj;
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
        if (!(o instanceof OrdersTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrdersTitleModel that = (OrdersTitleModel) o;
        // Compared as plain ints, so there is no null case here.
        if (this.titleResId == that.titleResId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The resource id is added directly to the combined base value rather than hashed, so a
        // resource id larger by 1 gives a hashCode larger by 1.
        return HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + this.titleResId;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(OrderTitleModel.OrderTitleHolder epoxyHolder) {
        OrderTitleHolder holder = (OrderTitleHolder) epoxyHolder;
    }

    @Override
    public String toString() {
        // Prints the raw resource id number, not the resolved text.
        return "OrdersTitleModel_{title=" + this.titleResId + "}" + super.toString();
    }

    @Override
    public OrderTitleModel.OrderTitleHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderTitleHolder();
    }
}
