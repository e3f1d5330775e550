/*
 * Describes one product row built on ShopProductItemModel, carrying a ProductItemEntity, four
 * listeners and a list position. Each is set through a chainable setter that calls onMutation
 * first. addTo records the model's state and the bind hooks compare against it, so the product,
 * the position and whether each listener is set must stay fixed after adding. equals and hashCode
 * compare the product by value, listeners only by presence, and the position by value, which
 * decides when Epoxy sees the row as changed.
 */
package shop.models2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ShopProductsItemModel extends ShopProductItemModel implements GeneratedModel<ShopProductItemModel.ShopProductItemHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopProductItemModel.ShopProductItemHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ShopProductItemModel.ShopProductItemHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public void unbind(ShopProductItemModel.ShopProductItemHolder holder) {
    }

    @Override
    public ShopProductItemModel.ShopProductItemHolder createNewHolder(android.view.ViewParent parent) {
        // The parent is not used, and every call yields a new holder.
        return new ShopProductItemHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Two listeners are printed under other labels: productActionListener appears as
        // bookmarkListener and productInfoListener as comparisonListener.
        return "ShopProductsItemModel_{product=" + this.product + ", productClickListener=" + this.productClickListener + ", bookmarkListener=" + this.productActionListener + ", comparisonListener=" + this.productInfoListener + ", listener=" + this.listener + ", position=" + this.position + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopProductsItemModel)) return false;
        if (!super.equals(o)) return false;
        ShopProductsItemModel that = (ShopProductsItemModel) o;
        // A null product equals only another null product; otherwise ProductItemEntity.equals
        // decides.
        if (this.product == null ? that.product != null : !this.product.equals(that.product)) return false;
        if ((this.productClickListener == null) != (that.productClickListener == null)) return false;
        if ((this.productActionListener == null) != (that.productActionListener == null)) return false;
        if ((this.productInfoListener == null) != (that.productInfoListener == null)) return false;
        if ((this.listener == null) != (that.listener == null)) return false;
        // Position is part of equality, so the same product moved to another index counts as a
        // different model.
        if (this.position == that.position) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Worked example with a super hash of 0, no product, all four listeners set and position
        // 3: the four zero steps keep 0 and the product adds 0. The listeners then give 1, 32, 993
        // and 30784, and the position gives 31*30784+3, which is 954307.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.product == null ? 0 : this.product.hashCode());
        result = 31 * result + (this.productClickListener == null ? 0 : 1);
        result = 31 * result + (this.productActionListener == null ? 0 : 1);
        result = 31 * result + (this.productInfoListener == null ? 0 : 1);
        result = 31 * result + (this.listener == null ? 0 : 1);
        return (31 * result) + this.position;
    }

    /**
     * Turns the key into the numeric id and returns this as a ShopProductsItemModel, so chaining
     * keeps the subclass type.
     */
    public ShopProductsItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ShopProductsItemModel product(by.dorrinix.catalog.screen.products.ProductItemEntity product) {
        onMutation();
        this.product = product;
        return this;
    }

    public ShopProductsItemModel productClickListener(app.products.callbacks.ItemActionListener productClickListener) {
        onMutation();
        this.productClickListener = productClickListener;
        return this;
    }

    public ShopProductsItemModel productActionListener(app.products.callbacks.ItemAddListener productActionListener) {
        onMutation();
        this.productActionListener = productActionListener;
        return this;
    }

    public ShopProductsItemModel productInfoListener(app.products.callbacks.ItemRemoveListener productInfoListener) {
        onMutation();
        this.productInfoListener = productInfoListener;
        return this;
    }

    /**
     * Position is hashed, so setting it after the model is added can make the next bind check
     * throw.
     */
    public ShopProductsItemModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public ShopProductsItemModel listener(ShopProductItemModel.ShopProductItemListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
