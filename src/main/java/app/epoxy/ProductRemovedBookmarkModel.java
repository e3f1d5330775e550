package app.epoxy;

import hashing.HashCodes;
import app.products.callbacks.ItemAddListener;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for a removed bookmark entry. Equality covers the product and whether each of the two
 * listeners is set.
 */
public final class ProductRemovedBookmarkModel extends BookmarkRemovedModel implements GeneratedModel<BookmarkRemovedModel.BookmarkRemovedHolder> {
    public ProductRemovedBookmarkModel bookmarkListener(ItemAddListener itemAddListener) {
        q();
        this.listener = itemAddListener;
        return this;
    }

    /**
     * Stored in the field named expandModel, which toString reports as finalRemoveListener.
     */
    public ProductRemovedBookmarkModel finalRemoveListener(BookmarkRemovedModel.BookmarkRemovedListener bookmarkRemovedListener) {
        q();
        this.expandModel = bookmarkRemovedListener;
        return this;
    }

    public ProductRemovedBookmarkModel product(ProductItemEntity productItemEntity) {
        q();
        this.product = productItemEntity;
        return this;
    }

    @Override
    public String toString() {
        return "ProductRemovedBookmarkModel_{product=" + this.product + ", bookmarkListener=" + this.listener + ", finalRemoveListener=" + this.expandModel + "}" + super.toString();
    }

    @Override
    public void b(int i, Object obj) {
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public void t(Object obj) {
        // Only the cast runs here. A holder of another type throws ClassCastException.
        BookmarkRemovedModel.BookmarkRemovedHolder bookmarkRemovedHolder = (BookmarkRemovedModel.BookmarkRemovedHolder) obj;
    }

    @Override
    public EpoxyHolder w() {
        return new BookmarkRemovedModel.BookmarkRemovedHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ProductItemEntity productItemEntity = this.product;
        // The order is product, then bookmark listener, then final-remove listener, with a
        // multiply by 31 between steps. With a null product and both listeners set, the result is
        // F * 961 + 32, where F is the folded parent value.
        return (((hash + (productItemEntity != null ? productItemEntity.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31 + (this.expandModel != null ? 1 : 0);
    }

    @Override
    public void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void t(EpoxyHolder holder) {
        BookmarkRemovedModel.BookmarkRemovedHolder bookmarkRemovedHolder = (BookmarkRemovedModel.BookmarkRemovedHolder) holder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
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
            // Passing in a different listener object with the same presence keeps two models
            // equal.
            if ((this.listener == null) != (productRemovedBookmarkModel.listener == null)) {
                return false;
            }
            // The final-remove listener follows the same presence-only rule.
            return (this.expandModel == null) == (productRemovedBookmarkModel.expandModel == null);
        }
        return false;
    }

    @Override
    public EpoxyModel m(long j) {
        super.m(j);
        return this;
    }

    @Override
    public final void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }
}
