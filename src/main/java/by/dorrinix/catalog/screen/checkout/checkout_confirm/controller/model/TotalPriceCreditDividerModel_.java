/*
 * Binds an OrderTotalPrice and a dividerVisible flag into a TotalPriceCreditModel row. The caller
 * may call hideDivider, which is the only writer of the flag shown, before adding the model with
 * addTo. After that, the bind hooks compare the current hash with the hash recorded at add time.
 * equals and hashCode cover the base state, the price and the flag. toString prints the flag under
 * the label showDivider.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

public final class TotalPriceCreditDividerModel_ extends TotalPriceCreditModel implements GeneratedModel<TotalPriceCreditModel.TotalPriceCreditHolder> {
    // Creates the view holder for this model.
    @Override
    public TotalPriceCreditModel.TotalPriceCreditHolder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceCreditModel.TotalPriceCreditHolder();
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with fixed constants. The price and the flag are folded in next.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // Computed as (mixed + price hash) × 31 + flag. For example, mixed 4 with price hash 6
        // gives 310 when the divider is hidden and 311 when it is visible. A null price
        // contributes 0.
        return ((result + (orderTotalPrice != null ? orderTotalPrice.hashCode() : 0)) * 31) + (this.dividerVisible ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Stores the id through the base and returns this. The EpoxyModel return type hides
        // hideDivider from the chain.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceCreditModel.TotalPriceCreditHolder holder, int position) {
        // Fails if the price or the flag changed after addTo, because the hash would no longer
        // match the hash recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceCreditModel.TotalPriceCreditHolder holder, int position) {
        // The same check after binding, catching writes made during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * This only hides the divider; no method here sets dividerVisible back to true. onMutation() precedes
     * the write.
     */
    public TotalPriceCreditDividerModel_ hideDivider() {
        onMutation();
        this.dividerVisible = false;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the add-time state for the two validate calls.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null and foreign types fail instanceof, and the base comparison must pass first.
        if (!(obj instanceof TotalPriceCreditDividerModel_) || !super.equals(obj)) {
            return false;
        }
        TotalPriceCreditDividerModel_ totalPriceCreditDividerModel_ = (TotalPriceCreditDividerModel_) obj;
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // Both prices null counts as equal. One null price, or unequal prices, ends the comparison
        // with false.
        if (orderTotalPrice == null ? totalPriceCreditDividerModel_.priceEntity != null : !orderTotalPrice.equals(totalPriceCreditDividerModel_.priceEntity)) {
            return false;
        }
        // Compared last: equal prices with different divider visibility still make the models
        // differ.
        return this.dividerVisible == totalPriceCreditDividerModel_.dividerVisible;
    }

    @Override
    public String toString() {
        return "TotalPriceCreditModel_{priceEntity=" + this.priceEntity + ", showDivider=" + this.dividerVisible + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(TotalPriceCreditModel.TotalPriceCreditHolder holder) {
    }
}
