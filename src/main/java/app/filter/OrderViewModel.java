/*
 * Epoxy model for an offers-order row whose single field, the OffersOrder inherited from
 * OffersOrderModel, is set through a chained setter that calls onMutation before writing. The
 * model is added through addTo, which also registers it for debug validation, and the two bind
 * hooks then check that nothing changed between adding and the end of binding. equals, hashCode
 * and toString all cover the OffersOrder alongside the base class state.
 */
package app.filter;

import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OrderViewModel extends OffersOrderModel implements GeneratedModel<OffersOrderModel.OffersOrderHolder> {

    public final OrderViewModel offersOrder(OffersOrder offersOrder) {
        onMutation();
        ((OffersOrderModel) this).offersOrder = offersOrder;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OffersOrderModel.OffersOrderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(OffersOrderModel.OffersOrderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OffersOrder offersOrder = ((OffersOrderModel) this).offersOrder;
        // The order hash is added directly with no further multiplication by 31: a combined value
        // of 100 and an order hashing to 5 give 105, and a null order leaves 100.
        return hash + (offersOrder != null ? offersOrder.hashCode() : 0);
    }

    @Override
    public final OrderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OrderViewModel_{offersOrder=");
        sb.append(((OffersOrderModel) this).offersOrder);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final OffersOrderModel.OffersOrderHolder createNewHolder(android.view.ViewParent parent) {
        // A new holder is created for each view and the parent argument is ignored.
        return new OffersOrderHolder();
    }

    @Override
    public final void unbind(OffersOrderModel.OffersOrderHolder epoxyHolder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OrderViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OrderViewModel orderViewModel = (OrderViewModel) obj;
        orderViewModel.getClass();
        OffersOrder offersOrder = ((OffersOrderModel) this).offersOrder;
        OffersOrder offersOrder2 = ((OffersOrderModel) orderViewModel).offersOrder;
        // Two null orders count as equal, a null and a non-null order never do, and otherwise
        // OffersOrder.equals decides.
        if (offersOrder != null) {
            if (!offersOrder.equals(offersOrder2)) {
                return false;
            }
        } else if (offersOrder2 != null) {
            return false;
        }
        return true;
    }
}
