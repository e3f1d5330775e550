/*
 * Carries an OrderTotalPrice into a TotalPriceUsualDiffModel row for an Epoxy controller. It is
 * built by chaining confirmPrice and priceEntity, then added with addTo. From that point the model
 * is treated as frozen: the bind hooks compare the current hash with the hash recorded when the
 * model was added. Equality and hashing combine the base state with priceEntity, so rows that
 * differ only in price are still told apart.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

public final class CheckoutPriceModel_ extends TotalPriceUsualDiffModel implements GeneratedModel<TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder> {
    // Creates the view holder for this model.
    @Override
    public TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder();
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with fixed constants, then adds the price's hash. A null price adds
        // 0. For example, with a mixed result of 100 and a price hash of 7, the result is 107.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        return result + (orderTotalPrice != null ? orderTotalPrice.hashCode() : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this after the base stores the id. Because the return type is EpoxyModel, the
        // chain loses this class's type.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder holder, int position) {
        // Fails with this message when a setter ran between addTo and binding, because the hash
        // recorded at add time no longer matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder holder, int position) {
        // Repeats the check after binding, so a write made during the bind itself is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public CheckoutPriceModel_ confirmPrice() {
        // The string becomes the numeric id. ByPartsPriceModel_ and ConfirmModel_ pass the same
        // string.
        id("confirmPrice");
        return this;
    }

    /**
     * onMutation() runs before the field is written, as in every setter here. Keep that order in new
     * setters.
     */
    public CheckoutPriceModel_ priceEntity(OrderTotalPrice orderTotalPrice) {
        onMutation();
        this.priceEntity = orderTotalPrice;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base add and records the model's state for the later bind checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A null or foreign object fails the instanceof test, and the base comparison runs before
        // any field is read.
        if (!(obj instanceof CheckoutPriceModel_) || !super.equals(obj)) {
            return false;
        }
        CheckoutPriceModel_ checkoutPriceModel_ = (CheckoutPriceModel_) obj;
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // The comparison is null-safe: both null gives a match, and exactly one null gives a
        // mismatch.
        if (orderTotalPrice != null ? !orderTotalPrice.equals(checkoutPriceModel_.priceEntity) : checkoutPriceModel_.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TotalPriceUsualDiffModel_{priceEntity=" + this.priceEntity + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder holder) {
    }
}
