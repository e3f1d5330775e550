/*
 * Epoxy row model that carries an OrderTotalPrice on top of TotalPriceRaldaviaNotAllConfirmedModel
 * and supplies the bind hooks, holder factory and value methods of Epoxy's generated models. A
 * caller builds it with withConfirmPrice and setPriceEntity and adds it to a controller. After
 * that it must stay unchanged, since the state recorded by addTo is checked before and after each
 * bind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

/**
 * Raldavia confirm row. priceEntity joins the superclass state in equals and hashCode, which drive
 * Epoxy's diffing.
 */
public final class ConfirmRaldaviaModel extends TotalPriceRaldaviaNotAllConfirmedModel
        implements GeneratedModel<TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder> {

    public ConfirmRaldaviaModel withConfirmPrice() {
        // Epoxy hashes this string into the model's long id, so every model given it in one build
        // shares a single id.
        id("confirmPrice");
        return this;
    }
    public ConfirmRaldaviaModel setPriceEntity(OrderTotalPrice priceEntity) {
        // onMutation precedes the write so that Epoxy catches a change made after the model was
        // added.
        onMutation();
        this.priceEntity=priceEntity;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder holder, int position) {
        // Checked again after binding, so a bind that mutates the model fails here instead of
        // passing unnoticed.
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
        if (!(o instanceof ConfirmRaldaviaModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ConfirmRaldaviaModel that = (ConfirmRaldaviaModel) o;
        // Null-safe comparison: two null prices match, while a null and a non-null price do not.
        if (priceEntity != null ? !priceEntity.equals(that.priceEntity) : that.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (priceEntity != null ? priceEntity.hashCode() : 0);
    }

    @Override
    public EpoxyModel<TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder> id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The holder has no view resources set up here, so there is nothing to release.
     */
    @Override
    public void unbind(TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder holder) {
    }

    @Override
    public String toString() {
        return "TotalPriceRaldaviaNotAllConfirmedModel_{priceEntity=" + priceEntity + "}" + super.toString();
    }

    @Override
    public TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder createNewHolder(android.view.ViewParent parent) {
        return new TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder();
    }
}
