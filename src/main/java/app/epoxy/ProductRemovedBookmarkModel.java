/*
 * Describes an Epoxy row for a product whose bookmark was removed, holding the product, a bookmark
 * listener and a final-remove listener set through chained setters. Every setter calls onMutation
 * before assigning, so a change after the model is added to a controller can be caught. For
 * diffing, the product is compared by value, while both listeners count only by whether they are
 * set. The pre-bind and post-bind hooks confirm the model still matches the state recorded when
 * addTo ran.
 */
package app.epoxy;

import hashing.HashCodes;
import app.products.callbacks.ItemAddListener;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ProductRemovedBookmarkModel extends BookmarkRemovedModel implements GeneratedModel<BookmarkRemovedModel.BookmarkRemovedHolder> {
    /**
     * Stores into the listener field; equality and hashCode see only whether it is null.
     */
    public ProductRemovedBookmarkModel bookmarkListener(ItemAddListener itemAddListener) {
        onMutation();
        this.listener = itemAddListener;
        return this;
    }

    /**
     * The final-remove listener is kept in the field named expandModel; toString prints it under
     * the finalRemoveListener label.
     */
    public ProductRemovedBookmarkModel finalRemoveListener(BookmarkRemovedModel.BookmarkRemovedListener bookmarkRemovedListener) {
        onMutation();
        this.expandModel = bookmarkRemovedListener;
        return this;
    }

    /**
     * The only field compared by value, so a different product makes Epoxy rebind the row.
     */
    public ProductRemovedBookmarkModel product(ProductItemEntity productItemEntity) {
        onMutation();
        this.product = productItemEntity;
        return this;
    }

    @Override
    public String toString() {
        return "ProductRemovedBookmarkModel_{product=" + this.product + ", bookmarkListener=" + this.listener + ", finalRemoveListener=" + this.expandModel + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BookmarkRemovedModel.BookmarkRemovedHolder obj, int i) {
        // Runs after binding and fails if the bind changed a field that feeds hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public BookmarkRemovedModel.BookmarkRemovedHolder createNewHolder(android.view.ViewParent parent) {
        return new BookmarkRemovedModel.BookmarkRemovedHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ProductItemEntity productItemEntity = this.product;
        // Three slots in order: product hash, listener presence, expandModel presence. With a null
        // product, a set listener and no expandModel, the result is (hash * 31 + 1) * 31 = hash *
        // 961 + 31.
        return (((hash + (productItemEntity != null ? productItemEntity.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31 + (this.expandModel != null ? 1 : 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, BookmarkRemovedModel.BookmarkRemovedHolder obj, int i) {
        // Checks state against the snapshot taken at addTo, before the view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(BookmarkRemovedModel.BookmarkRemovedHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base equals must also agree, so id and other base state take part.
        if ((obj instanceof ProductRemovedBookmarkModel) && super.equals(obj)) {
            ProductRemovedBookmarkModel productRemovedBookmarkModel = (ProductRemovedBookmarkModel) obj;
            productRemovedBookmarkModel.getClass();
            ProductItemEntity productItemEntity = this.product;
            ProductItemEntity productItemEntity2 = productRemovedBookmarkModel.product;
            if (productItemEntity != null) {
                if (!productItemEntity.equals(productItemEntity2)) {
                    return false;
                }
            } else if (productItemEntity2 != null) {
                return false;
            }
            // Listener presence must match on both sides before expandModel presence is checked.
            if ((this.listener == null) != (productRemovedBookmarkModel.listener == null)) {
                return false;
            }
            // Mirrors the last term of hashCode, keeping equal models at equal hash values.
            return (this.expandModel == null) == (productRemovedBookmarkModel.expandModel == null);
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
        // addWithDebugValidation follows the base addTo and records the state used by the bind
        // hooks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
