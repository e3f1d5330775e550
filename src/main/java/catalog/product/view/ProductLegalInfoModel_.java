/*
 * Epoxy model for a product's legal-information block that carries one Product. The product setter
 * calls onMutation before writing, and the bind hooks report changes made after the model was
 * added or during binding. equals and hashCode extend the parent's with the product, so Epoxy
 * treats a different product as a changed row.
 */
package catalog.product.view;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ProductLegalInfoModel_ extends ProductLegalInfoModel
        implements GeneratedModel<ProductLegalInfoModel.Holder> {

    /**
     * Returns this for chaining; set the product before adding the model to a controller, because
     * the bind hooks check for later changes.
     */
    public final ProductLegalInfoModel_ product(Product product) {
        onMutation();
        this.product = product;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductLegalInfoModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ProductLegalInfoModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ProductLegalInfoModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ProductLegalInfoModel_ that = (ProductLegalInfoModel_) other;
        // A null product equals only another null product; otherwise Product.equals decides.
        if (product != null ? !product.equals(that.product) : that.product != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // A null product adds 0 to the combined base; a product hash of 7 on a base of 100 gives
        // 107.
        return result + (product != null ? product.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ProductLegalInfoModel.Holder holder) {
    }

    @Override
    public final String toString() {
        return "ProductLegalInfoModel_{product=" + product + "}" + super.toString();
    }

    @Override
    public final ProductLegalInfoModel.Holder createNewHolder(android.view.ViewParent parent) {
        // Each call creates a fresh Holder, and the parent is not used.
        return new ProductLegalInfoModel.Holder();
    }
}
