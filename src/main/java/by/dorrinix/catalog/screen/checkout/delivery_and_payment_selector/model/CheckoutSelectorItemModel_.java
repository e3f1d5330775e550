/*
 * Epoxy model for one delivery-or-payment row. It holds a DeliveryAndPaymentTypeEntity and a
 * change listener, and it is drawn with the view_delivery_and_payment_item_type layout. Each
 * setter calls onMutation before writing its field. handlePreBind and handlePostBind check that
 * nothing changed after the model was added to a controller or while it was being bound. equals
 * and hashCode compare the entity by value, but they compare the listener only by whether it is
 * set.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutSelectorChangeListener;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

@SuppressWarnings("unchecked")
public class CheckoutSelectorItemModel_ extends CheckoutSelectorItemModel
        implements GeneratedModel<CheckoutSelectorItemModel.CheckoutSelectorItemHolder>,
        CheckoutSelectorItemModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CheckoutSelectorItemHolder dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CheckoutSelectorItemModelBuilder setEntity(DeliveryAndPaymentTypeEntity entity) {
        // onMutation runs before the write so that Epoxy can reject changes to a model that is
        // already in a controller.
        onMutation();
        this.entity = entity;
        return this;
    }

    @Override
    public CheckoutSelectorItemModelBuilder setListener(CheckoutSelectorChangeListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePostBind(CheckoutSelectorItemHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the change checks made later in handlePreBind and
        // handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CheckoutSelectorItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CheckoutSelectorItemModel_ that = (CheckoutSelectorItemModel_) o;
        // Null-safe: two null entities are equal, while a null entity and a non-null one are not.
        if ((entity != null ? !entity.equals(that.entity) : that.entity != null)) {
            return false;
        }
        // Only presence counts here. Two models with equal entities and different non-null
        // listeners are equal, so Epoxy's diffing does not treat a new listener alone as a change.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four empty slots come before the entity and listener terms.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (entity != null ? entity.hashCode() : 0);
        // Mirrors equals: any non-null listener adds 1, so models that compare equal still get the
        // same hash.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "CheckoutSelectorItemModel_{"
                + "entity=" + entity
                + ", listener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public CheckoutSelectorItemModel.CheckoutSelectorItemHolder createNewHolder(ViewParent parent) {
        // Each call returns a fresh holder; the parent argument is not used.
        return new CheckoutSelectorItemModel.CheckoutSelectorItemHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_delivery_and_payment_item_type;
    }

    @Override
    public CheckoutSelectorItemModelBuilder setKey(CharSequence key) {
        // Epoxy hashes the CharSequence key into the model's numeric id, so rows with equal keys
        // get the same id.
        id(key);
        return this;
    }

    @Override
    public void unbind(CheckoutSelectorItemHolder holder) {
        // Nothing to release for this model.
    }
}
