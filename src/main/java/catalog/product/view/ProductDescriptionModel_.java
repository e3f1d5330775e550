/*
 * Epoxy model for a product description block that holds the product, its image position,
 * bookmark, compare, new-product and update-subscription flags, a nullable Float, a force-update
 * counter and a controller listener. Every setter calls onMutation before writing and returns
 * this, and the bind hooks report state that changed after the model was added or during binding.
 * equals and hashCode build on the parent's and cover the same nine fields in the same order,
 * counting the listener only by presence, so a change to any of the other eight makes Epoxy treat
 * the row as changed.
 */
package catalog.product.view;

import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.screen.product.pages.description.controller.ProductDescriptionController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ProductDescriptionModel_ extends ProductDescriptionModel
        implements GeneratedModel<ProductDescriptionModel.Holder> {

    public final ProductDescriptionModel_ bookmarkedProduct(boolean bookmarkedProduct) {
        onMutation();
        this.bookmarkedProduct = bookmarkedProduct;
        return this;
    }

    /**
     * tellenixValue may be null, and two null values compare equal.
     */
    public final ProductDescriptionModel_ tellenixValue(Float tellenixValue) {
        onMutation();
        this.tellenixValue = tellenixValue;
        return this;
    }

    public final ProductDescriptionModel_ comparedProduct(boolean comparedProduct) {
        onMutation();
        this.comparedProduct = comparedProduct;
        return this;
    }

    /**
     * This class reads the value only in equals, hashCode and toString; going from 1 to 2 makes
     * the new model unequal to the old one even when nothing else changed.
     */
    public final ProductDescriptionModel_ forceUpdateValue(int forceUpdateValue) {
        onMutation();
        this.forceUpdateValue = forceUpdateValue;
        return this;
    }

    public final ProductDescriptionModel_ listener(ProductDescriptionController.ControllerListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final ProductDescriptionModel_ newProduct(boolean newProduct) {
        onMutation();
        this.newProduct = newProduct;
        return this;
    }

    public final ProductDescriptionModel_ product(Product product) {
        onMutation();
        this.product = product;
        return this;
    }

    public final ProductDescriptionModel_ productImagesPosition(int productImagesPosition) {
        onMutation();
        this.productImagesPosition = productImagesPosition;
        return this;
    }

    public final ProductDescriptionModel_ subscribedForUpdate(boolean subscribedForUpdate) {
        onMutation();
        this.subscribedForUpdate = subscribedForUpdate;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductDescriptionModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ProductDescriptionModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductDescriptionModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProductDescriptionModel_ that = (ProductDescriptionModel_) o;
        if (comparedProduct != that.comparedProduct) {
            return false;
        }
        if (bookmarkedProduct != that.bookmarkedProduct) {
            return false;
        }
        if (productImagesPosition != that.productImagesPosition) {
            return false;
        }
        // A null product equals only another null product; otherwise Product.equals decides.
        if (product != null ? !product.equals(that.product) : that.product != null) {
            return false;
        }
        // Listeners are only compared by presence.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (tellenixValue != null ? !tellenixValue.equals(that.tellenixValue) : that.tellenixValue != null) {
            return false;
        }
        if (subscribedForUpdate != that.subscribedForUpdate) {
            return false;
        }
        if (forceUpdateValue != that.forceUpdateValue) {
            return false;
        }
        return newProduct == that.newProduct;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as result * 31 + value, with booleans as 1 or 0; for example,
        // with combine giving 0, comparedProduct true, bookmarkedProduct false and
        // productImagesPosition 2, this line yields ((0 + 1) * 31 + 0) * 31 + 2 = 963, then * 31 =
        // 29853.
        int result = (((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
                + (comparedProduct ? 1 : 0)) * 31 + (bookmarkedProduct ? 1 : 0)) * 31 + productImagesPosition) * 31;
        // The listener adds 1 when set and 0 when null, matching the presence check in equals.
        result = ((result + (product != null ? product.hashCode() : 0)) * 31 + (listener != null ? 1 : 0)) * 31;
        return (((result + (tellenixValue != null ? tellenixValue.hashCode() : 0)) * 31 + (subscribedForUpdate ? 1 : 0))
                * 31 + forceUpdateValue) * 31 + (newProduct ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ProductHeaderModel.ProductHeaderHolder holder) {
    }

    @Override
    public final String toString() {
        return "ProductDescriptionModel_{comparedProduct=" + comparedProduct + ", bookmarkedProduct="
                + bookmarkedProduct + ", productImagesPosition=" + productImagesPosition + ", product=" + product
                + ", listener=" + listener + ", tellenixValue=" + tellenixValue + ", subscribedForUpdate="
                + subscribedForUpdate + ", forceUpdateValue=" + forceUpdateValue + ", newProduct=" + newProduct + "}"
                + super.toString();
    }

    @Override
    public final ProductDescriptionModel.Holder createNewHolder(android.view.ViewParent parent) {
        // Each call creates a fresh Holder, and the parent is not used.
        return new ProductDescriptionModel.Holder();
    }
}
