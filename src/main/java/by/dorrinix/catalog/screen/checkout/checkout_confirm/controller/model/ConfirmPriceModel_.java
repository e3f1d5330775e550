/*
 * Epoxy model for the checkout price row. Its setters call onMutation and then store the price
 * entity, the divider flag or the payment type. text2 is not stored; it only sets the model id.
 * The pre-bind and post-bind hooks check that the model has not changed since it was added to a
 * controller. equals and hashCode cover the stored fields, which is what Epoxy compares when it
 * diffs models.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType;
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ConfirmPriceModel_ extends ConfirmPriceModel
        implements GeneratedModel<ConfirmPriceModel.ConfirmPriceHolder>, ConfirmPriceModelBuilder {

    /**
     * Adds the model, then registers it for debug validation so the bind hooks can detect later
     * changes.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ConfirmPriceModel.ConfirmPriceHolder object, int position) {
        // Throws if the model's state changed while the holder was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConfirmPriceModel.ConfirmPriceHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Inflated when no other layout is set on the model.
     */
    @Override
    public int getDefaultLayout() { 
        return R.layout.confirm_price_holder;
    }

    @Override
    public ConfirmPriceModelBuilder setPriceEntity(OrderTotalPriceEntity priceEntity) {
        // onMutation comes before the write, so Epoxy can reject a change made after the model was
        // added.
        onMutation();
        this.priceEntity = priceEntity;
        return this;
    }

    @Override
    public ConfirmPriceModelBuilder setText2(CharSequence text2) {
        // text2 is never kept as a field; id(CharSequence) turns it into the model id, so two rows
        // with the same text2 share an id.
        id(text2);
        return this;
    }

    @Override
    public ConfirmPriceModelBuilder setDividerVisible(boolean isDividerVisible) {
        onMutation();
        this.isDividerVisible = isDividerVisible;
        return this;
    }

    @Override
    public ConfirmPriceModelBuilder setPaymentType(PaymentType paymentType) {
        onMutation();
        this.paymentType = paymentType;
        return this;
    }

    @Override
    public ConfirmPriceModel.ConfirmPriceHolder createNewHolder(ViewParent parent) {
        return new ConfirmPriceModel.ConfirmPriceHolder();
    }

    /**
     * Narrows nothing; it just keeps the chained id call returning this model.
     */
    @Override
    @SuppressWarnings("unchecked")
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Empty: the holder keeps nothing that needs releasing.
     */
    @Override
    public void unbind(ConfirmPriceModel.ConfirmPriceHolder object) {
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ConfirmPriceModel_{");b.append("priceEntity=");b.append(this.priceEntity);b.append(", ");b.append("isDividerVisible=");b.append(this.isDividerVisible);b.append(", ");b.append("paymentType=");b.append(this.paymentType);b.append("}");        b.append(super.toString());
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmPriceModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ConfirmPriceModel_ that = (ConfirmPriceModel_) o;
        // Null-safe comparison: two null entities count as equal, and null against non-null does
        // not.
        if (this.priceEntity != null ? !this.priceEntity.equals(that.priceEntity) : that.priceEntity != null) {
            return false;
        }
        if (this.isDividerVisible != that.isDividerVisible) {
            return false;
        }
        if (this.paymentType != null ? !this.paymentType.equals(that.paymentType) : that.paymentType != null) {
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
        // Example: with super hash h, divider true, and null entity and paymentType, the result is
        // ((h·31⁴·31 + 0)·31 + 1)·31 + 0, with int overflow wrapping.
        result = 31 * result + (priceEntity != null ? priceEntity.hashCode() : 0);
        result = 31 * result + (isDividerVisible ? 1 : 0);
        result = 31 * result + (paymentType != null ? paymentType.hashCode() : 0);
        return result;
    }
}
