/*
 * Epoxy model subclass for a basic product row on view_product_search. Its chained setters fill
 * product, listener, menu listener and comparison storage, each after onMutation so that writes to
 * an already added model can be rejected. addTo registers the model and records its state, and the
 * pre- and post-bind hooks then throw if that state moved. equals and hashCode decide whether a
 * rebuilt model counts as changed.
 */
package by.dorrinix.catalog.screen.products.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.menu.ProductMenuNew;
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProductBasicViewModel_ extends ProductBasicViewModel implements GeneratedModel<ProductBasicViewModel.ProductViewHolder>, ProductBasicViewModelBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductViewHolder viewHolder, int position) {
        // Throws with this message if product, listener presence, menu listener presence or
        // storage changed after addTo, because all of them feed hashCode.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductBasicViewModel_ product(ProductBasicModel model) {
        this.onMutation();
        this.product = model;
        return this;
    }

    @Override
    public ProductBasicViewModel_ listener(ProductBasicViewModel.Listener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Sets the same id as id(long) but returns the builder interface, so only builder setters can
     * follow it in a chain.
     */
    @Override
    public ProductBasicViewModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProductBasicViewModel_ productMenuListener(ProductMenuNew.ProductMenuListener productMenuListener) {
        this.onMutation();
        this.menuListener = productMenuListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records this model with the controller, so the pre- and post-bind checks have a saved
        // state to compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        }

        if(!(object instanceof ProductBasicViewModel_)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        if(this.product != null ? !this.product.equals(((ProductBasicViewModel_)object).product) : ((ProductBasicViewModel_)object).product != null) {
            return false;
        }

        // Listeners count only by presence: two models with different non-null listeners are still
        // equal, so swapping a listener alone does not mark the row as changed.
        if((this.listener == null) != (((ProductBasicViewModel_)object).listener == null)) {
            return false;
        }

        if((this.menuListener == null) != (((ProductBasicViewModel_)object).menuListener == null)) {
            return false;
        }

        if(this.comparisonStorage != null ? !this.comparisonStorage.equals(((ProductBasicViewModel_)object).comparisonStorage) : ((ProductBasicViewModel_)object).comparisonStorage != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int storageHash = 0;
        // Each zero term only multiplies by 31. Example: superHash 0, product null, listener set
        // and menu listener null give 31 here; with no storage the result is 31 * 31 + 0 = 961.
        int result = ((((((superHash * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + (this.product != null ? this.product.hashCode() : 0)) * 0x1F + (this.listener == null ? 0 : 1)) * 0x1F + (this.menuListener == null ? 0 : 1);
        if(this.comparisonStorage != null) {
            storageHash = this.comparisonStorage.hashCode();
        }

        return result * 0x1F + storageHash;
    }

    @Override
    public ProductBasicViewModel_ comparisonStorage(ComparisonStorage comparisonStorage) {
        this.onMutation();
        this.comparisonStorage = comparisonStorage;
        return this;
    }

    @Override
    public ProductBasicViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(ProductViewHolder viewHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ProductViewHolder viewHolder) {
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductBasicViewModel_{product=").append(this.product).append(", listener=").append(this.listener).append(", productMenuListener=").append(this.menuListener).append(", comparisonStorage=").append(this.comparisonStorage).append("}").append(super.toString()).toString();
    }

    @Override
    public ProductViewHolder createNewHolder(ViewParent parent) {
        return new ProductViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_product_search;
    }
}
