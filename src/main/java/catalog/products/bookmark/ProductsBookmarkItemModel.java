/*
 * Epoxy model for one bookmarked product, with click, bookmark and compare listeners, a list
 * position, and highlight and selection flags. Callers chain the setters, add the model through
 * addTo, and the bind hooks then confirm nothing changed after adding or during binding. Equality
 * and hashing use the product's own equals and hashCode and take the position and both flags by
 * value. The three listeners count only by whether each is set. The holder comes from
 * ProductBookmarkModel, and unbind here releases nothing.
 */
package catalog.products.bookmark;

import by.dorrinix.catalog.screen.products.ProductItemEntity;
import by.dorrinix.catalog.screen.products.controller.ProductsListingController;

import app.products.callbacks.ItemAddListener;
import app.products.callbacks.ItemRemoveListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Every setter below follows the same pattern: it calls onMutation(), writes one field, and returns this so
 * calls can be chained.
 */
public final class ProductsBookmarkItemModel extends ProductBookmarkModel implements GeneratedModel<ProductBookmarkModel.ProductBookmarkHolder>  {

    public ProductsBookmarkItemModel() {
        super();
    }

    public final ProductsBookmarkItemModel product(ProductItemEntity productItemEntity) {
        onMutation();
        super.product = productItemEntity;
        return this;
    }

    public final ProductsBookmarkItemModel productClickListener(ProductsListingController.Listener listener) {
        onMutation();
        super.productClickListener = listener;
        return this;
    }

    public final ProductsBookmarkItemModel bookmarkListener(ItemAddListener itemAddListener) {
        onMutation();
        super.bookmarkListener = itemAddListener;
        return this;
    }

    public final ProductsBookmarkItemModel compareListener(ItemRemoveListener itemRemoveListener) {
        onMutation();
        super.compareListener = itemRemoveListener;
        return this;
    }

    /**
     * Takes no argument and only ever writes true, so this builder offers no way to turn the
     * highlight off.
     */
    public final ProductsBookmarkItemModel highlighted() {
        onMutation();
        super.highlighted = true;
        return this;
    }

    public final ProductsBookmarkItemModel selectionMode(boolean showCheckboxes) {
        onMutation();
        super.selectionMode = showCheckboxes;
        return this;
    }

    /**
     * Position is stored and compared by value, so the same product at a new index counts as a
     * changed model.
     */
    public final ProductsBookmarkItemModel position(int pos) {
        onMutation();
        super.position = pos;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductBookmarkHolder productBookmarkHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(ProductBookmarkHolder productBookmarkHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void unbind(ProductBookmarkModel.ProductBookmarkHolder epoxyHolder) {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductsBookmarkItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProductsBookmarkItemModel productsBookmarkItemModel = (ProductsBookmarkItemModel) obj;
        // Null-safe product check: two null products match, one null and one set do not, and
        // otherwise ProductItemEntity.equals decides.
        if (super.product != null) {
            if (!super.product.equals(productsBookmarkItemModel.product)) {
                return false;
            }
        } else if (productsBookmarkItemModel.product != null) {
            return false;
        }
        // Listeners count only by presence, so replacing one non-null listener with another leaves
        // the models equal.
        if ((super.productClickListener == null) != (productsBookmarkItemModel.productClickListener == null)) {
            return false;
        }
        if ((super.bookmarkListener == null) != (productsBookmarkItemModel.bookmarkListener == null)) {
            return false;
        }
        // The remaining fields go in one test, and any mismatch in compare-listener presence,
        // position or either flag fails it.
        if ((super.compareListener == null) != (productsBookmarkItemModel.compareListener == null) || super.position != productsBookmarkItemModel.position || super.highlighted != productsBookmarkItemModel.highlighted || super.selectionMode != productsBookmarkItemModel.selectionMode) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int productHash = super.product != null ? super.product.hashCode() : 0;
        // Each field is folded in by multiplying by 31 and adding. Example: base c, a null
        // product, only productClickListener set, position 0 and both flags false give c * 31^6 +
        // 31^5. Overflow wraps as usual for Java int arithmetic.
        return ((((((hashCode + productHash) * 31 + (super.productClickListener != null ? 1 : 0)) * 31
                + (super.bookmarkListener != null ? 1 : 0)) * 31 + (super.compareListener != null ? 1 : 0)) * 31
                + super.position) * 31 + (super.highlighted ? 1 : 0)) * 31 + (super.selectionMode ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // The log labels differ from the field names: comparisonListener is compareListener,
        // showEvlaDor is highlighted and selectMode is selectionMode.
        return "ProductsBookmarkItemModel_{product" + "=" + super.product + ", productClickListener" + "=" + super.productClickListener + ", bookmarkListener" + "=" + super.bookmarkListener + ", comparisonListener" + "=" + super.compareListener + ", position" + "=" + super.position + ", showEvlaDor" + "=" + super.highlighted + ", selectMode" + "=" + super.selectionMode + "}" + super.toString();
    }

    /**
     * The parent view is not used, and each call returns a fresh holder.
     */
    @Override
    public final ProductBookmarkModel.ProductBookmarkHolder createNewHolder(android.view.ViewParent parent) {
        return new ProductBookmarkHolder();
    }
}
