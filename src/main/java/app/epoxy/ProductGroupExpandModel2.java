package app.epoxy;

import hashing.HashCodes;
import app.products.callbacks.ProductSelectListener;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for a product group row. Equality covers the product and whether a listener is set.
 */
public final class ProductGroupExpandModel2 extends ProductGroupExpandModel implements GeneratedModel<ProductGroupExpandModel.ProductGroupExpandHolder> {
    public ProductGroupExpandModel2 listener(ProductSelectListener productSelectListener) {
        q();
        this.listener = productSelectListener;
        return this;
    }

    public ProductGroupExpandModel2 product(ProductItemEntity productItemEntity) {
        q();
        this.product = productItemEntity;
        return this;
    }

    @Override
    public String toString() {
        return "ProductGroupExpandModel_{product=" + this.product + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public void b(int i, Object obj) {
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public void t(Object obj) {
        // Only the cast runs here. A holder of another type throws ClassCastException.
        ProductGroupExpandHolder productGroupExpandHolder = (ProductGroupExpandHolder) obj;
    }

    @Override
    public EpoxyHolder w() {
        return new ProductGroupExpandHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ProductItemEntity productItemEntity = this.product;
        // The product hash goes in before the multiply by 31 and listener presence after it, the
        // same order equals checks them. For example, product hash 7 with a listener gives (F + 7)
        // * 31 + 1, where F is the folded parent value.
        return ((hash + (productItemEntity != null ? productItemEntity.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void t(EpoxyHolder holder) {
        ProductGroupExpandHolder productGroupExpandHolder = (ProductGroupExpandHolder) holder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ProductGroupExpandModel2) && super.equals(obj)) {
            ProductGroupExpandModel2 productGroupExpandModel2 = (ProductGroupExpandModel2) obj;
            productGroupExpandModel2.getClass();
            ProductItemEntity productItemEntity = this.product;
            ProductItemEntity productItemEntity2 = productGroupExpandModel2.product;
            // A null product matches only another null product. A non-null product is compared
            // with its own equals.
            if (productItemEntity != null) {
                if (!productItemEntity.equals(productItemEntity2)) {
                    return false;
                }
            } else if (productItemEntity2 != null) {
                return false;
            }
            // Only whether a listener is set matters here, not which one.
            return (this.listener == null) == (productGroupExpandModel2.listener == null);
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
