/*
 * Describes one payment method row for an Epoxy controller. The ShopPaymentMethod is set through
 * the chained payment setter before the model is added. The row reuses ShopPaymentMethodModel's
 * holder type. Its equality and hash rest on the base model plus payment's own equals and
 * hashCode.
 */
package shop.models;

import by.dorrinix.catalog.core.backend.entity.shop.ShopPaymentMethod;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopPaymentTypeModel extends ShopPaymentMethodModel implements GeneratedModel<ShopPaymentMethodModel.ShopPaymentMethodHolder> {
    public final ShopPaymentTypeModel payment(ShopPaymentMethod payment) {
        // Calls onMutation() before the write so that a change made after addTo is reported while
        // the controller validates.
        onMutation();
        this.payment = payment;
        return this;
    }

    @Override
    public final ShopPaymentMethodModel.ShopPaymentMethodHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopPaymentMethodModel.ShopPaymentMethodHolder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopPaymentMethodModel.ShopPaymentMethodHolder obj, int i) {
        ShopPaymentMethodModel.ShopPaymentMethodHolder shopPaymentMethodHolder = (ShopPaymentMethodModel.ShopPaymentMethodHolder) ((EpoxyHolder) obj);
        // When debug validation is on, fails if payment was set after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopPaymentMethodModel.ShopPaymentMethodHolder obj, int i) {
        ShopPaymentMethodModel.ShopPaymentMethodHolder shopPaymentMethodHolder = (ShopPaymentMethodModel.ShopPaymentMethodHolder) ((EpoxyHolder) obj);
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
        if (!(obj instanceof ShopPaymentTypeModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopPaymentMethod shopPaymentMethod = this.payment;
        // A null payment matches only another null payment; otherwise payment.equals alone decides
        // the result.
        if (shopPaymentMethod == null ? ((ShopPaymentTypeModel) obj).payment == null : shopPaymentMethod.equals(((ShopPaymentTypeModel) obj).payment)) {
            return true;
        }
        return false;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ShopPaymentMethod shopPaymentMethod = this.payment;
        // payment is the only field, so its hash is added without a further *31, and a null
        // payment adds 0. With a null payment the result is just the combined base hash.
        return hash + (shopPaymentMethod != null ? shopPaymentMethod.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "ShopPaymentTypeModel_{payment=" + this.payment + "}" + super.toString();
    }

    @Override
    public final void unbind(ShopPaymentMethodModel.ShopPaymentMethodHolder epoxyHolder) {
    }
}
