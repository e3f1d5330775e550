/*
 * Carries one OrderTotalPrice into a TotalPriceCreditDiffModel row for an Epoxy controller.
 * Callers chain confirmPrice and priceEntity to set the id and the price, then hand the model over
 * through addTo. The pre-bind and post-bind hooks then check that the model's hash has not moved,
 * so every setter call must come before addTo. equals and hashCode cover the base state plus
 * priceEntity, so a changed price makes the new model unequal to the old one.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

public final class ByPartsPriceModel_ extends TotalPriceCreditDiffModel implements GeneratedModel<TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder> {
    // Creates the view holder for this model.
    @Override
    public TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder();
    }

    @Override
    public int hashCode() {
        // The base hash is first mixed with fixed constants. The price's own hash is added last,
        // and a null price adds 0, so hashing never throws on null.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        return result + (orderTotalPrice != null ? orderTotalPrice.hashCode() : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Delegates so the base stores the id, then returns this for chaining. The declared type
        // is EpoxyModel, so calling this class's own setters after it needs a cast.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder holder, int position) {
        // Runs just before binding. If any setter changed the model after addTo, the current hash
        // no longer matches the one recorded at add time, and this fails with the message shown.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder holder, int position) {
        // The same check after binding. It catches code inside the bind that writes to this
        // model's fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ByPartsPriceModel_ confirmPrice() {
        // Epoxy derives the numeric id from this string. CheckoutPriceModel_ and ConfirmModel_ use
        // the same string.
        id("confirmPrice");
        return this;
    }

    /**
     * onMutation() runs before the write. Null is accepted and compared null-safely.
     */
    public ByPartsPriceModel_ priceEntity(OrderTotalPrice orderTotalPrice) {
        onMutation();
        this.priceEntity = orderTotalPrice;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Comes after the base call and records the state that the later validate calls compare
        // against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The instanceof test also rejects null. The base fields are compared before the price is
        // read.
        if (!(obj instanceof ByPartsPriceModel_) || !super.equals(obj)) {
            return false;
        }
        ByPartsPriceModel_ byPartsPriceModel_ = (ByPartsPriceModel_) obj;
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // Two null prices count as equal. A null price and a non-null price do not.
        if (orderTotalPrice != null ? !orderTotalPrice.equals(byPartsPriceModel_.priceEntity) : byPartsPriceModel_.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TotalPriceCreditDiffModel_{priceEntity=" + this.priceEntity + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder holder) {
    }
}
