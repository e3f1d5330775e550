/*
 * Epoxy row model over TotalPriceRaldaviaModel that lets the caller switch the row's divider off.
 * When Epoxy's debug validation is on, it also checks that the model stays unchanged after being
 * added. hideDivider goes through onMutation like a setter, addTo records the state, and the bind
 * hooks compare against it. equals, hashCode and toString all take in both priceEntity and
 * dividerVisible.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Divider variant. Equality covers both priceEntity and dividerVisible, so hiding the divider alone
 * is enough for Epoxy to rebind the row.
 */
public final class TotalPriceRaldaviaDividerModel extends TotalPriceRaldaviaModel
        implements GeneratedModel<TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder> {

    public TotalPriceRaldaviaDividerModel hideDivider(){
        // Runs before the flag changes, so Epoxy rejects hiding the divider on a model that is
        // already added.
        onMutation();
        this.dividerVisible=false;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder holder, int position) {
        // Throws with the position if priceEntity or dividerVisible changed after addTo recorded
        // the state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder holder, int position) {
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
        if (!(o instanceof TotalPriceRaldaviaDividerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TotalPriceRaldaviaDividerModel that = (TotalPriceRaldaviaDividerModel) o;
        // The superclass comparison has passed, so the price is checked null-safely before the
        // divider flag.
        if (priceEntity != null ? !priceEntity.equals(that.priceEntity) : that.priceEntity != null) {
            return false;
        }
        // Two rows with the same price, one with the divider shown and one hidden, compare
        // unequal.
        return dividerVisible == that.dividerVisible;
    }

    @Override
    public int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // If result plus the price hash is 10, dividerVisible true gives 10*31+1 = 311 and false
        // gives 310. The int math wraps on overflow.
        return (result + (priceEntity != null ? priceEntity.hashCode() : 0)) * 31 + (dividerVisible ? 1 : 0);
    }

    @Override
    public EpoxyModel<TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder holder) {
    }

    @Override
    public String toString() {
        return "TotalPriceRaldaviaModel_{priceEntity=" + priceEntity + ", showDivider=" + dividerVisible + "}" + super.toString();
    }

    @Override
    public TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder createNewHolder(android.view.ViewParent parent) {
        // A fresh, empty holder is made on each call; the parent argument is unused.
        return new TotalPriceRaldaviaModel.TotalPriceRaldaviaHolder();
    }
}
