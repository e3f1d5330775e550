/*
 * Builds a sticky filter row on top of ShopFilterStickyModel, carrying a ShopProductFilter, a
 * StickyListener and a vertical padding set through chainable setters. Each setter calls
 * onMutation first. addTo then records the state, so the pre-bind and post-bind checks can throw
 * if any hashed field changed after the model was added. equals and hashCode compare the filter by
 * value, the listener only by whether it is set, and the padding by value.
 */
package shop.models2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ShopProductFiltersStickyModel extends ShopFilterStickyModel implements GeneratedModel<ShopFilterStickyModel.ShopFilterStickyHolder> {
    /**
     * Writes verticalPadding, which toString prints as paddingTop. It is part of equals and
     * hashCode, so changing it marks the row as changed.
     */
    public final ShopProductFiltersStickyModel setPaddingTop(int verticalPadding) {
        onMutation();
        this.verticalPadding = verticalPadding;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopFilterStickyModel.ShopFilterStickyHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ShopFilterStickyModel.ShopFilterStickyHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public void unbind(ShopFilterStickyModel.ShopFilterStickyHolder holder) {
    }

    @Override
    public ShopFilterStickyModel.ShopFilterStickyHolder createNewHolder(android.view.ViewParent parent) {
        // The parent is ignored, and each call returns a new holder.
        return new ShopFilterStickyHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "ShopProductFiltersStickyModel_{filter=" + this.filter + ", listener=" + this.listener + ", paddingTop=" + this.verticalPadding + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopProductFiltersStickyModel)) return false;
        if (!super.equals(o)) return false;
        ShopProductFiltersStickyModel that = (ShopProductFiltersStickyModel) o;
        if (this.filter == null ? that.filter != null : !this.filter.equals(that.filter)) return false;
        // Listeners count only as set or unset. Swapping one listener for another leaves two
        // models equal, so Epoxy's diff does not treat that swap as a change to the row.
        if ((this.listener == null) != (that.listener == null)) return false;
        if (this.verticalPadding != that.verticalPadding) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.filter == null ? 0 : this.filter.hashCode());
        // Mirrors equals: a set listener always adds 1. Replacing one listener with another after
        // adding leaves the hash unchanged and does not trip the bind-time check, but clearing it
        // to null does change the hash.
        result = 31 * result + (this.listener == null ? 0 : 1);
        return (31 * result) + this.verticalPadding;
    }

    public ShopProductFiltersStickyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ShopProductFiltersStickyModel filter(by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter filter) {
        onMutation();
        this.filter = filter;
        return this;
    }

    public ShopProductFiltersStickyModel listener(by.dorrinix.catalog.screen.new_shop.shop_products.controller.ShopProductsStickyController.StickyListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
