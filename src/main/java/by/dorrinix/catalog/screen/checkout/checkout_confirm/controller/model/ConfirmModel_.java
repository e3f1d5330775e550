/*
 * Puts an OrderTotalPrice into a TotalPriceUsualNotAllConfirmedBase row. The caller sets the id
 * with confirmPrice and the price with priceEntity, then calls addTo. After that, handlePreBind
 * and handlePostBind reject the model if its hash changed since it was added. equals and hashCode
 * cover the base state and the price, so a new price makes the model differ from the previous one.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

public final class ConfirmModel_ extends TotalPriceUsualNotAllConfirmedBase implements GeneratedModel<TotalPriceUsualNotAllConfirmedBase.Holder> {
    // Creates the view holder for this model.
    @Override
    public TotalPriceUsualNotAllConfirmedBase.Holder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceUsualNotAllConfirmedBase.Holder();
    }

    @Override
    public int hashCode() {
        // Starts from the base hash mixed with constants. The price hash is added at the end, or 0
        // when the price is null.
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        return result + (orderTotalPrice != null ? orderTotalPrice.hashCode() : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Stores the id through the base and returns this. The EpoxyModel return type hides this
        // class's setters from the chain.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceUsualNotAllConfirmedBase.Holder holder, int position) {
        // Compares the current hash with the hash taken at addTo. Any setter call in between makes
        // this fail before the holder is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceUsualNotAllConfirmedBase.Holder holder, int position) {
        // Checked again after binding, to catch writes made to the model while it binds.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ConfirmModel_ confirmPrice() {
        // Epoxy hashes this string into the numeric id. It matches the string used by
        // ByPartsPriceModel_ and CheckoutPriceModel_.
        id("confirmPrice");
        return this;
    }

    /**
     * onMutation() runs before the write. Null is allowed.
     */
    public ConfirmModel_ priceEntity(OrderTotalPrice orderTotalPrice) {
        onMutation();
        this.priceEntity = orderTotalPrice;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state at add time, which the two validate calls later compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base equality is required first. instanceof also turns away null.
        if (!(obj instanceof ConfirmModel_) || !super.equals(obj)) {
            return false;
        }
        ConfirmModel_ confirmModel_ = (ConfirmModel_) obj;
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // Treats two null prices as equal and a single null as a difference.
        if (orderTotalPrice != null ? !orderTotalPrice.equals(confirmModel_.priceEntity) : confirmModel_.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TotalPriceUsualNotAllConfirmedModel_{priceEntity=" + this.priceEntity + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(TotalPriceUsualNotAllConfirmedBase.Holder holder) {
    }
}
