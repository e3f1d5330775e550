/*
 * Epoxy row model that adds an OrderTotalPrice to the TotalPriceCreditNotAllConfirmedModel row and
 * wires in the checks of Epoxy's generated models. Callers set the id and price through the fluent
 * setters and then add the model. addTo records its state, and the pre- and post-bind hooks
 * compare against that record, so the model must not change once added. equals and hashCode fold
 * priceEntity into the superclass values, so a new price makes Epoxy see a changed row.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

public final class ConfirmByPartsModel extends TotalPriceCreditNotAllConfirmedModel
        implements GeneratedModel<TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder> {

    /**
     * RaldaviaPriceModel and ConfirmRaldaviaModel use the same "confirmPrice" id string. Since Epoxy
     * keys rows by id, at most one of the three can sit in a controller per build.
     */
    public ConfirmByPartsModel withConfirmPrice() {
        id("confirmPrice");
        return this;
    }
    public ConfirmByPartsModel setPriceEntity(OrderTotalPrice priceEntity) {
        // Runs before the write so Epoxy can reject the change if the model is already in a
        // controller. A null price is accepted and in equals matches only another null.
        onMutation();
        this.priceEntity=priceEntity;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder holder, int position) {
        // When debug validation is on, this throws, naming position, if the state differs from
        // what addTo recorded.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass add and records the state that the two bind hooks check
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so this rejects null and every other model type, even one built
        // under the same id string.
        if (!(o instanceof ConfirmByPartsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ConfirmByPartsModel that = (ConfirmByPartsModel) o;
        if (priceEntity != null ? !priceEntity.equals(that.priceEntity) : that.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The price hash is added after combining, with null counting as 0, so models that are
        // equal under equals also hash the same.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (priceEntity != null ? priceEntity.hashCode() : 0);
    }

    @Override
    public EpoxyModel<TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder holder) {
    }

    @Override
    public String toString() {
        return "TotalPriceCreditNotAllConfirmedModel_{priceEntity=" + priceEntity + "}" + super.toString();
    }

    @Override
    public TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder();
    }
}
