/*
 * Adapts the cart product item model to an Epoxy controller. addTo adds the model and records its
 * state, and handlePreBind and handlePostBind then check that this state is unchanged before and
 * after binding. equals and hashCode let the controller's diffing decide whether an item changed
 * and needs rebinding, so the two must stay in step. createNewHolder and getDefaultLayout supply
 * an empty ProductHolder and the cart_product_view layout.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity;
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Equality and hash cover the cart position, tellenix, shop id, stock status and divider flag, plus
 * only whether a listener is set.
 */
public class ProductModel_ extends ProductModel implements GeneratedModel<ProductModel.ProductHolder> {

    /**
     * Runs before each bind. The base check compares the model with the state recorded in addTo
     * and fails with this message, naming the position, if they differ.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder controller, ProductModel.ProductHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo so the recorded state is the one the model has once added; both
        // bind checks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductModel_)) {
            return false;
        }
        // Fields held by the base class are compared first, and a difference there ends the check.
        if (!super.equals(o)) {
            return false;
        }
        ProductModel_ that = (ProductModel_) o;
        ShortPositionEntity cartPositionEntity = this.cartPositionEntity;
        // Null-safe: two null positions count as equal, while one null and one set do not. The
        // same pattern covers the three fields below.
        if (cartPositionEntity != null ? !cartPositionEntity.equals(that.cartPositionEntity) : that.cartPositionEntity != null) {
            return false;
        }
        TellenixEntity totalTellenix = this.totalTellenix;
        if (totalTellenix != null ? !totalTellenix.equals(that.totalTellenix) : that.totalTellenix != null) {
            return false;
        }
        Long shopId = this.shopId;
        if (shopId != null ? !shopId.equals(that.shopId) : that.shopId != null) {
            return false;
        }
        ShortPositionEntity.RunOutStockStatus runOutStockStatusCode = this.runOutStockStatusCode;
        if (runOutStockStatusCode != null ? !runOutStockStatusCode.equals(that.runOutStockStatusCode) : that.runOutStockStatusCode != null) {
            return false;
        }
        // Only presence is compared, so swapping one listener instance for another leaves
        // otherwise equal models equal. The controller then sees no change and does not rebind for
        // that alone.
        return (this.listener == null) == (that.listener == null) && this.hideDivider == that.hideDivider;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields as equals, in the same way, so equal models hash equal; for
        // example, a set listener adds 1 and a null one adds 0.
        int result = super.hashCode();
        // Four constant zero terms precede the field hashes.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        ShortPositionEntity cartPositionEntity = this.cartPositionEntity;
        result = 31 * result + (cartPositionEntity != null ? cartPositionEntity.hashCode() : 0);
        TellenixEntity totalTellenix = this.totalTellenix;
        result = 31 * result + (totalTellenix != null ? totalTellenix.hashCode() : 0);
        Long shopId = this.shopId;
        result = 31 * result + (shopId != null ? shopId.hashCode() : 0);
        ShortPositionEntity.RunOutStockStatus runOutStockStatusCode = this.runOutStockStatusCode;
        result = 31 * result + (runOutStockStatusCode != null ? runOutStockStatusCode.hashCode() : 0);
        result = 31 * result + (this.listener != null ? 1 : 0);
        return 31 * result + (this.hideDivider ? 1 : 0);
    }

    @Override
    public EpoxyModel<ProductModel.ProductHolder> id(long id) {
        // Delegates to the base id setter and returns this model for chaining.
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(ProductModel.ProductHolder object, int position) {
        // Same check as handlePreBind, run after binding, so a change made inside bind is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Left empty, so unbinding does nothing extra in this class.
     */
    @Override
    public void unbind(ProductModel.ProductHolder object) {
    }

    @Override
    public String toString() {
        return "ProductModel_{cartPositionEntity=" +
                this.cartPositionEntity +
                ", totalTellenix=" +
                this.totalTellenix +
                ", shopId=" +
                this.shopId +
                ", runOutStockStatusCode=" +
                this.runOutStockStatusCode +
                ", listener=" +
                this.listener +
                ", hideDivider=" +
                this.hideDivider +
                "}" +
                super.toString();
    }

    @Override
    public ProductModel.ProductHolder createNewHolder(ViewParent parent) {
        // The parent is not used; each call returns a fresh, empty holder.
        return new ProductModel.ProductHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.cart_product_view;
    }
}
