/*
 * Epoxy model subclass for a common product row, inflating the same layout as the basic row. Each
 * setter calls onMutation before writing product, listener, menu listener or comparison storage.
 * addTo registers the model and saves its state, and handlePreBind and handlePostBind throw if
 * that state differs before or during binding. equals and hashCode compare the product and storage
 * by value but the two listeners only by whether they are set.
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

public class ProductCommonViewModel_ extends ProductCommonViewModel implements GeneratedModel<ProductCommonViewModel.ProductCommonViewHolder>, ProductCommonViewModelBuilder {
    @Override
    public ProductCommonViewModel_ product(ProductCommonModel model) {
        this.onMutation();
        this.model = model;
        return this;
    }

    @Override
    public ProductCommonViewModel_ listener(ProductCommonViewModel.Listener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductCommonViewHolder viewHolder, int position) {
        // Fails with this message when the model changed between being added and being bound, as
        // measured by hashCode.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductCommonViewModel_ productMenuListener(ProductMenuNew.ProductMenuListener productMenuListener) {
        this.onMutation();
        this.menuListener = productMenuListener;
        return this;
    }

    @Override
    public ProductCommonViewModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Saves the state that the pre- and post-bind validations compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        }

        if(!(object instanceof ProductCommonViewModel_)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        if(this.model != null ? !this.model.equals(((ProductCommonViewModel_)object).model) : ((ProductCommonViewModel_)object).model != null) {
            return false;
        }

        // Only null or non-null matters here, so replacing one menu listener with another leaves
        // the models equal.
        if((this.menuListener == null) != (((ProductCommonViewModel_)object).menuListener == null)) {
            return false;
        }

        if((this.listener == null) != (((ProductCommonViewModel_)object).listener == null)) {
            return false;
        }

        if(this.comparisonStorage != null ? !this.comparisonStorage.equals(((ProductCommonViewModel_)object).comparisonStorage) : ((ProductCommonViewModel_)object).comparisonStorage != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int storageHash;
        int superHash = super.hashCode();
        // Order is model, menu listener, listener, then a final multiply by 31. Example: superHash
        // 0, model null, menu listener set and listener null give 0, 1, 31, then 961; with no
        // storage the result stays 961.
        int result = (((((((superHash * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + (this.model != null ? this.model.hashCode() : 0)) * 0x1F + (this.menuListener == null ? 0 : 1)) * 0x1F + (this.listener == null ? 0 : 1)) * 0x1F;
        if(this.comparisonStorage != null) {
            storageHash = this.comparisonStorage.hashCode();
        }
        else {
            storageHash = 0;
        }

        return result + storageHash;
    }

    @Override
    public ProductCommonViewModel_ comparisonStorage(ComparisonStorage comparisonStorage) {
        this.onMutation();
        this.comparisonStorage = comparisonStorage;
        return this;
    }

    @Override
    public ProductCommonViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(ProductCommonViewHolder viewHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ProductCommonViewHolder viewHolder) {
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductCommonViewModel_{product=").append(this.model).append(", menuListener=").append(this.menuListener).append(", listener=").append(this.listener).append(", comparisonStorage=").append(this.comparisonStorage).append("}").append(super.toString()).toString();
    }

    @Override
    public ProductCommonViewHolder createNewHolder(ViewParent parent) {
        return new ProductCommonViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        // Uses the same view_product_search layout as ProductBasicViewModel_, so a layout change
        // affects both rows.
        return R.layout.view_product_search;
    }
}
