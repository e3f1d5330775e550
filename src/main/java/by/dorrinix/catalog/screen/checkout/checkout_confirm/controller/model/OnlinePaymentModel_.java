/*
 * Carries a DeliveryType into a CancelClickHandler row for an Epoxy controller. The model is
 * configured with confirmQrCode and deliveryType, then handed over with addTo. The bind hooks then
 * verify that its hash is unchanged since it was added. equals and hashCode cover the base state
 * plus deliveryType, so a different delivery type makes the model unequal to its predecessor. A
 * null delivery type is handled on both paths.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OnlinePaymentModel_ extends CancelClickHandler implements GeneratedModel<CancelClickHandler.CancelClickHolder> {
    // Creates the view holder for this model.
    @Override
    public CancelClickHandler.CancelClickHolder createNewHolder(android.view.ViewParent parent) {
        return new CancelClickHandler.CancelClickHolder();
    }

    @Override
    public int hashCode() {
        // The base hash is mixed with fixed constants, then the delivery type's hash is added. A
        // null delivery type contributes 0.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        DeliveryType deliveryType = this.deliveryType;
        return result + (deliveryType != null ? deliveryType.hashCode() : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Lets the base store the id and returns this. The EpoxyModel return type drops this
        // class's setters from the chain.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CancelClickHandler.CancelClickHolder holder, int position) {
        // Throws with this message if the model was changed after addTo, detected by comparing the
        // current hash with the one recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CancelClickHandler.CancelClickHolder holder, int position) {
        // The same test after the bind, catching changes made while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public OnlinePaymentModel_ confirmQrCode() {
        // Epoxy derives the numeric id from this string.
        id("confirmQrCode");
        return this;
    }

    /**
     * onMutation() runs before the field is written. A null value is accepted and is handled by equals and
     * hashCode.
     */
    public OnlinePaymentModel_ deliveryType(DeliveryType deliveryType) {
        onMutation();
        this.deliveryType = deliveryType;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the hash at add time, which the two validate calls later compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Both the type check and the base comparison must pass before deliveryType is examined.
        if (!(obj instanceof OnlinePaymentModel_) || !super.equals(obj)) {
            return false;
        }
        OnlinePaymentModel_ onlinePaymentModel_ = (OnlinePaymentModel_) obj;
        DeliveryType deliveryType = this.deliveryType;
        // Two null values match. Exactly one null value, or values whose equals returns false,
        // make the models unequal.
        if (deliveryType != null ? !deliveryType.equals(onlinePaymentModel_.deliveryType) : onlinePaymentModel_.deliveryType != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ConfirmQrCodeModel_{deliveryType=" + this.deliveryType + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(CancelClickHandler.CancelClickHolder holder) {
    }
}
