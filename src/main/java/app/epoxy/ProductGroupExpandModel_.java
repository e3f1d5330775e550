/*
 * Describes one product-group row for an Epoxy list, carrying a product and a select listener that
 * callers set through chained setters before adding the model to a controller. Each setter calls
 * onMutation before writing its field, so Epoxy can reject a change made once the model has been
 * added. hashCode and equals drive Epoxy's diffing. The product is compared by value, but the
 * listener only by whether it is set, so replacing one non-null listener with another is not seen
 * as a change. The bind hooks check that nothing feeding hashCode has changed since addTo ran.
 */
package app.epoxy;

import hashing.HashCodes;
import app.products.callbacks.ProductSelectListener;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ProductGroupExpandModel_ extends ProductGroupExpandModel implements GeneratedModel<ProductGroupExpandModel.ProductGroupExpandHolder> {
    /**
     * Returns this so calls can be chained; the listener is later compared only for presence, so
     * any non-null listener looks the same to the diff.
     */
    public ProductGroupExpandModel_ listener(ProductSelectListener productSelectListener) {
        onMutation();
        this.listener = productSelectListener;
        return this;
    }

    public ProductGroupExpandModel_ id(CharSequence key) {
        // Delegates to the base id setter and narrows the return type so the chain keeps this
        // class's setters.
        super.id(key);
        return this;
    }

    public ProductGroupExpandModel_ product(ProductItemEntity productItemEntity) {
        onMutation();
        this.product = productItemEntity;
        return this;
    }

    @Override
    public String toString() {
        return "ProductGroupExpandModel_{product=" + this.product + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public void handlePostBind(ProductGroupExpandModel.ProductGroupExpandHolder obj, int i) {
        // Called after the view is bound, so it catches a bind that wrote to a field that feeds
        // hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public ProductGroupExpandModel.ProductGroupExpandHolder createNewHolder(android.view.ViewParent parent) {
        return new ProductGroupExpandHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ProductItemEntity productItemEntity = this.product;
        // Product hash first, then listener presence: with a null product and a set listener the
        // result is hash * 31 + 1; with both null it is hash * 31.
        return ((hash + (productItemEntity != null ? productItemEntity.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductGroupExpandModel.ProductGroupExpandHolder obj, int i) {
        // Compares current state with what was recorded when the model was added, before any
        // binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(ProductGroupExpandModel.ProductGroupExpandHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals covers the base-class state such as the id, so two models with the same
        // product but different ids are unequal.
        if ((obj instanceof ProductGroupExpandModel_) && super.equals(obj)) {
            ProductGroupExpandModel_ productGroupExpandModel2 = (ProductGroupExpandModel_) obj;
            productGroupExpandModel2.getClass();
            ProductItemEntity productItemEntity = this.product;
            ProductItemEntity productItemEntity2 = productGroupExpandModel2.product;
            if (productItemEntity != null) {
                if (!productItemEntity.equals(productItemEntity2)) {
                    return false;
                }
            } else if (productItemEntity2 != null) {
                return false;
            }
            // Only null-ness of the listener matters, matching the 1-or-0 term in hashCode.
            return (this.listener == null) == (productGroupExpandModel2.listener == null);
        }
        return false;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The base addTo runs first; addWithDebugValidation then records the state that the bind
        // hooks later check against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
