/*
 * Epoxy model for the checkout QR code row. Only deliveryType is stored as state. It is written
 * after onMutation, and equals, hashCode and toString all include it. setText only sets the model
 * id from the text. The bind hooks throw if the model changed after it was added to a controller,
 * and the layout defaults to confirm_qr_code_holder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ConfirmQrCodeModel_ extends ConfirmQrCodeModel
        implements GeneratedModel<ConfirmQrCodeModel.ConfirmQrCodeHolder>, ConfirmQrCodeModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model so the pre-bind and post-bind checks have a baseline to compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ConfirmQrCodeModel.ConfirmQrCodeHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConfirmQrCodeModel.ConfirmQrCodeHolder object, int position) {
        // Catches edits made between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() { 
        return R.layout.confirm_qr_code_holder;
    }

    @Override
    public ConfirmQrCodeModelBuilder setDeliveryType(DeliveryType deliveryType) {
        // Must come before the assignment, so Epoxy can reject edits to a model that is already
        // added.
        onMutation();
        this.deliveryType = deliveryType;
        return this;
    }

    @Override
    public ConfirmQrCodeModelBuilder setText(CharSequence text) {
        // The text is not stored; only its derived id survives, so text changes alter identity,
        // not content.
        id(text);
        return this;
    }

    @Override
    public ConfirmQrCodeModel.ConfirmQrCodeHolder createNewHolder(ViewParent parent) {
        return new ConfirmQrCodeModel.ConfirmQrCodeHolder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Nothing is cleared when a holder is unbound.
     */
    @Override
    public void unbind(ConfirmQrCodeModel.ConfirmQrCodeHolder object) {
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ConfirmQrCodeModel_{");b.append("deliveryType=");b.append(this.deliveryType);b.append("}");        b.append(super.toString());
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmQrCodeModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ConfirmQrCodeModel_ that = (ConfirmQrCodeModel_) o;
        // A null deliveryType equals only another null.
        if (this.deliveryType != null ? !this.deliveryType.equals(that.deliveryType) : that.deliveryType != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that always contribute 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: a null deliveryType adds 0, so the result is the super hash times 31⁵.
        result = 31 * result + (deliveryType != null ? deliveryType.hashCode() : 0);
        return result;
    }
}
