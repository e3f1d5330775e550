/*
 * Binds an OrderTotalPrice and a showDivider flag into a TotalPriceUsualBase row. hideDivider is
 * the only writer of the flag shown here, and like any change it must precede addTo. After addTo
 * the bind hooks compare hashes to detect late changes. equals and hashCode include both the price
 * and the flag, so hiding the divider makes the model differ from one that shows it.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

public final class PriceModel_ extends TotalPriceUsualBase implements GeneratedModel<TotalPriceUsualBase.Holder> {
    // Creates the view holder for this model.
    @Override
    public TotalPriceUsualBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceUsualBase.Holder();
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with constants. This value is then combined with the price and the
        // flag below.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // Computed as (mixed + price hash) × 31 + flag. For example, mixed 10 with price hash 0
        // gives 310 with the divider hidden and 311 with it shown. A null price adds 0.
        return ((result + (orderTotalPrice != null ? orderTotalPrice.hashCode() : 0)) * 31) + (this.showDivider ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Stores the id through the base and returns this as EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceUsualBase.Holder holder, int position) {
        // Fails if the price or the flag changed after addTo, because the hash then differs from
        // the hash recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceUsualBase.Holder holder, int position) {
        // Rechecks after the bind, to catch writes made during it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * This only hides the divider; nothing in this class sets dividerVisible back to true. onMutation()
     * runs before the write.
     */
    public PriceModel_ hideDivider() {
        onMutation();
        this.showDivider = false;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state that the validate calls compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null and other classes fail instanceof, and the base state must match before the fields
        // are compared.
        if (!(obj instanceof PriceModel_) || !super.equals(obj)) {
            return false;
        }
        PriceModel_ priceModel_ = (PriceModel_) obj;
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // Null-safe: two null prices match, and a single null does not.
        if (orderTotalPrice == null ? priceModel_.priceEntity != null : !orderTotalPrice.equals(priceModel_.priceEntity)) {
            return false;
        }
        // The flag is compared last, so two rows with equal prices still differ when only one of
        // them hides its divider.
        return this.showDivider == priceModel_.showDivider;
    }

    @Override
    public String toString() {
        return "TotalPriceUsualModel_{priceEntity=" + this.priceEntity + ", showDivider=" + this.showDivider + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(TotalPriceUsualBase.Holder holder) {
    }
}
