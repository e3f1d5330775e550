/*
 * Epoxy row model for TotalPriceRaldaviaDiffModel rows that keeps a settable OrderTotalPrice and
 * the debug checks of Epoxy's generated models. Setting the price goes through onMutation, and
 * addTo stores the model's state. The pre- and post-bind hooks then compare the current state with
 * the stored one. equals and hashCode include the price and feed both that check and the diffing.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

/**
 * Raldavia price row. Equality and hash extend the superclass with priceEntity, which is what Epoxy
 * compares when diffing.
 */
public final class RaldaviaPriceModel extends TotalPriceRaldaviaDiffModel
        implements GeneratedModel<TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder> {

    public RaldaviaPriceModel withConfirmPrice() {
        // This id string is shared with ConfirmByPartsModel and ConfirmRaldaviaModel, so only one of
        // them fits in a controller at a time.
        id("confirmPrice");
        return this;
    }
    public RaldaviaPriceModel setPriceEntity(OrderTotalPrice priceEntity) {
        // Must stay ahead of the assignment; once the model has joined a controller, Epoxy uses it
        // to refuse the change.
        onMutation();
        this.priceEntity=priceEntity;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder holder, int position) {
        // Fails, naming position, when the model no longer matches what addTo recorded, meaning it
        // was changed after being added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because the class is final, only another RaldaviaPriceModel gets past here; null fails
        // too.
        if (!(o instanceof RaldaviaPriceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RaldaviaPriceModel that = (RaldaviaPriceModel) o;
        if (priceEntity != null ? !priceEntity.equals(that.priceEntity) : that.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The superclass hash is mixed through HashCodes.combine and the price hash is added on
        // top, with 0 for null.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (priceEntity != null ? priceEntity.hashCode() : 0);
    }

    @Override
    public EpoxyModel<TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder holder) {
    }

    @Override
    public String toString() {
        return "TotalPriceRaldaviaDiffModel_{priceEntity=" + priceEntity + "}" + super.toString();
    }

    /**
     * The parent is not used; each call yields a fresh, empty holder.
     */
    @Override
    public TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder();
    }
}
