/*
 * Describes one product row in a listing for an Epoxy list. Callers set the product, three
 * listeners, a position and a select-mode flag through chained setters, each calling onMutation
 * first so a change after the model is added to a controller can be caught. The product and
 * productClickListener go through base-class setters, while the others are written directly to
 * fields. For diffing, the product, position and flag are compared by value and the three
 * listeners only by presence, so a row whose position changes counts as changed even when the
 * product is the same.
 */
package app.epoxy;

import hashing.HashCodes;
import by.dorrinix.catalog.screen.products.ProductItemEntity;
import app.products.callbacks.ItemActionListener;
import app.products.callbacks.ItemAddListener;
import app.products.callbacks.ItemRemoveListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ProductsListingItemModel extends ProductListingItem implements GeneratedModel<ProductListingItem.ProductListingHolder> {
    /**
     * The flag is stored in the compact field, which equality and hashCode both read.
     */
    public ProductsListingItemModel selectMode(boolean selectMode) {
        onMutation();
        this.compact = selectMode;
        return this;
    }

    /**
     * Goes through setProduct in the base class, not a direct field write; onMutation still runs
     * first.
     */
    public ProductsListingItemModel product(ProductItemEntity product) {
        onMutation();
        setProduct(product);
        return this;
    }

    /**
     * Also uses a base-class setter; only whether a listener is set affects equality.
     */
    public ProductsListingItemModel productClickListener(ItemActionListener listener) {
        onMutation();
        setProductClickListener(listener);
        return this;
    }

    /**
     * Written straight to favoritesClickListener, which toString labels bookmarkListener.
     */
    public ProductsListingItemModel favoritesClickListener(ItemAddListener listener) {
        onMutation();
        this.favoritesClickListener = listener;
        return this;
    }

    /**
     * Written straight to comparisonClickListener, labelled comparisonListener in toString.
     */
    public ProductsListingItemModel comparisonClickListener(ItemRemoveListener listener) {
        onMutation();
        this.comparisonClickListener = listener;
        return this;
    }

    /**
     * Any int is accepted; because it is compared by value, the same product at index 4 and at
     * index 5 gives two unequal models.
     */
    public ProductsListingItemModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    @Override
    public ProductsListingItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        // showEvlaDor is printed as a constant false and is not read from any field.
        return "ProductsListingItemModel_{product=" + this.product + ", productClickListener=" + this.productClickListener + ", bookmarkListener=" + this.favoritesClickListener + ", comparisonListener=" + this.comparisonClickListener + ", position=" + this.position + ", showEvlaDor=false, selectMode=" + this.compact + "}" + super.toString();
    }

    @Override
    public void handlePostBind(ProductListingItem.ProductListingHolder obj, int i) {
        // Catches a bind call that changed any field feeding hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public ProductListingItem.ProductListingHolder createNewHolder(android.view.ViewParent parent) {
        return new ProductListingItem.ProductListingHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ProductItemEntity productItemEntity = this.product;
        // The fixed 0 keeps a slot for the constant showEvlaDor. position enters as its raw
        // int, so positions 2 and 3 differ by 961 when all else is the same. compact adds 1 only
        // when true.
        return ((((((hash + (productItemEntity != null ? productItemEntity.hashCode() : 0)) * 31 + (this.productClickListener != null ? 1 : 0)) * 31 + (this.favoritesClickListener != null ? 1 : 0)) * 31 + (this.comparisonClickListener == null ? 0 : 1)) * 31 + this.position) * 31 + 0) * 31 + (this.compact ? 1 : 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductListingItem.ProductListingHolder obj, int i) {
        // Compares against the state recorded at addTo, before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(ProductListingItem.ProductListingHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Base-class equality must hold first, so the id also has to match.
        if ((obj instanceof ProductsListingItemModel) && super.equals(obj)) {
            ProductsListingItemModel productsListingItemModel = (ProductsListingItemModel) obj;
            productsListingItemModel.getClass();
            ProductItemEntity productItemEntity = this.product;
            ProductItemEntity productItemEntity2 = productsListingItemModel.product;
            if (productItemEntity != null) {
                if (!productItemEntity.equals(productItemEntity2)) {
                    return false;
                }
            } else if (productItemEntity2 != null) {
                return false;
            }
            // The next three checks look only at null-ness, matching the 1-or-0 listener terms in
            // hashCode.
            if ((this.productClickListener == null) != (productsListingItemModel.productClickListener == null)) {
                return false;
            }
            if ((this.favoritesClickListener == null) != (productsListingItemModel.favoritesClickListener == null)) {
                return false;
            }
            // position is compared exactly here, matching its raw-int slot in hashCode.
            if ((this.comparisonClickListener == null) != (productsListingItemModel.comparisonClickListener == null) || this.position != productsListingItemModel.position) {
                return false;
            }
            // showEvlaDor is not compared because it never varies.
            return this.compact == productsListingItemModel.compact;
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
        // The base addTo runs before addWithDebugValidation records the state that the bind hooks
        // verify.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
