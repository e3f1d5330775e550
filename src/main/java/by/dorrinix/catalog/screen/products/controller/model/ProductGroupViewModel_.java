/*
 * Epoxy model subclass for a product group row. Its setters write product, listener, menu listener
 * and comparison storage after onMutation. addTo records the model's state, and the pre- and
 * post-bind hooks throw if that state changed before or during binding. Because its builder
 * interface is empty, the setters are reachable only on this concrete type, and equals and
 * hashCode treat listeners only as present or absent.
 */
package by.dorrinix.catalog.screen.products.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Group row model on view_product_group. Its setters are named as the controller calls them; model
 * sets the parent's product.
 */
public class ProductGroupViewModel_ extends ProductGroupViewModel implements GeneratedModel<ProductGroupViewModel.ProductGroupViewHolder>, ProductGroupViewModelBuilder {
    /**
     * Returns the empty builder interface, so no setter can follow it in a chain; call it last or
     * use id(long), which returns this type.
     */
    public ProductGroupViewModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductGroupViewHolder viewHolder, int position) {
        // Throws if the product, storage or listener presence changed after addTo, because
        // hashCode covers exactly those.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        }

        if(!(object instanceof ProductGroupViewModel_)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        if(this.product != null ? !this.product.equals(((ProductGroupViewModel_)object).product) : ((ProductGroupViewModel_)object).product != null) {
            return false;
        }

        // Listeners compare by presence only, so replacing a non-null listener does not make the
        // models unequal.
        if((this.listener == null) != (((ProductGroupViewModel_)object).listener == null)) {
            return false;
        }

        if((this.menuListener == null) != (((ProductGroupViewModel_)object).menuListener == null)) {
            return false;
        }

        if(this.comparisonStorage != null ? !this.comparisonStorage.equals(((ProductGroupViewModel_)object).comparisonStorage) : ((ProductGroupViewModel_)object).comparisonStorage != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int storageHash;
        int superHash = super.hashCode();
        // An extra zero term follows the product hash. Example: superHash 0, product null,
        // listener null and menu listener set give 0, 0, 0, 1, then 31; with no storage the result
        // is 31.
        int result = ((((((((superHash * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + (this.product != null ? this.product.hashCode() : 0)) * 0x1F + 0) * 0x1F + (this.listener == null ? 0 : 1)) * 0x1F + (this.menuListener == null ? 0 : 1)) * 0x1F;
        if(this.comparisonStorage != null) {
            storageHash = this.comparisonStorage.hashCode();
        }
        else {
            storageHash = 0;
        }

        return result + storageHash;
    }

    @Override
    public ProductGroupViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public ProductGroupViewModel_ model(ProductGroupModel model) {
        onMutation();
        setProduct(model);
        return this;
    }

    public ProductGroupViewModel_ listener(Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public ProductGroupViewModel_ comparisonStorage(by.dorrinix.catalog.core.storage.comparison.ComparisonStorage comparisonStorage) {
        onMutation();
        // Goes through the parent's setComparisonStorage, while listener and menuListener write
        // their fields directly.
        setComparisonStorage(comparisonStorage);
        return this;
    }

    public ProductGroupViewModel_ menuListener(by.dorrinix.catalog.core.menu.ProductMenuNew.ProductMenuListener menuListener) {
        onMutation();
        this.menuListener = menuListener;
        return this;
    }

    @Override
    public void handlePostBind(ProductGroupViewHolder viewHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ProductGroupViewHolder viewHolder) {
    }

    @Override
    public String toString() {
        // The onShowTutorialListener entry is always printed as null; no field is read for it.
        return new StringBuilder("ProductGroupViewModel_{product=").append(this.product).append(", onShowTutorialListener=").append((Object) null).append(", listener=").append(this.listener).append(", menuListener=").append(this.menuListener).append(", comparisonStorage=").append(this.comparisonStorage).append("}").append(super.toString()).toString();
    }

    @Override
    public ProductGroupViewHolder createNewHolder(ViewParent parent) {
        return new ProductGroupViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        // Group rows inflate view_product_group, not the search layout used by the other product
        // rows.
        return R.layout.view_product_group;
    }
}
