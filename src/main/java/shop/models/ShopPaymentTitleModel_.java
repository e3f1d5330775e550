/*
 * Describes a payment section title row that carries no data of its own. It offers a fixed id, a
 * holder factory and the Epoxy bind checks. With no fields, equals and hashCode defer to the base
 * model, so two instances with matching base state count as the same row.
 */
package shop.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopPaymentTitleModel_ extends ShopPaymentTitleModel implements GeneratedModel<ShopPaymentTitleModel.ShopPaymentTitleHolder> {
    public final ShopPaymentTitleModel_ withDefaultId() {
        // The id string is fixed, so each instance that calls this gets the same id.
        id("shopPaymentTitle");
        return this;
    }

    @Override
    public final ShopPaymentTitleModel.ShopPaymentTitleHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopPaymentTitleModel.ShopPaymentTitleHolder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopPaymentTitleModel.ShopPaymentTitleHolder obj, int i) {
        ShopPaymentTitleModel.ShopPaymentTitleHolder shopPaymentTitleHolder = (ShopPaymentTitleModel.ShopPaymentTitleHolder) ((EpoxyHolder) obj);
        // When debug validation is on, this fails if the model changed after addTo; with no
        // setters here, only base-model changes can trip it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopPaymentTitleModel.ShopPaymentTitleHolder obj, int i) {
        ShopPaymentTitleModel.ShopPaymentTitleHolder shopPaymentTitleHolder = (ShopPaymentTitleModel.ShopPaymentTitleHolder) ((EpoxyHolder) obj);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopPaymentTitleModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // There are no fields beyond the base model, so passing super.equals is enough.
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Only the base hash is combined here, since no field follows to fold in.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // The braces stay empty because there are no fields; the base model's string is appended.
        return "ShopPaymentTitleModel_{}" + super.toString();
    }

    @Override
    public final void unbind(ShopPaymentTitleModel.ShopPaymentTitleHolder epoxyHolder) {
    }
}
