/*
 * Builds Epoxy list models for a product row in a stream from a StreamProduct and a product
 * listener. Setters call onMutation before writing. addTo adds the model and captures its hash,
 * and the two bind hooks check it again. Both the product and the listener take part in equals and
 * hashCode through their own equals and hashCode, so a listener that is not equal to the previous
 * one makes the model differ.
 */
package app.stream.ui;

import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class StreamProductItemModel extends ProductItemModel implements GeneratedModel<ProductItemModel.ProductItemHolder> {
   
    /**
     * Because listeners are compared with equals, a listener created anew on each build makes the
     * model unequal to the last one unless its type overrides Object's identity equals.
     */
    public final StreamProductItemModel listener(ProductItemModel.ProductListener productListener) {
        onMutation();
        this.listener = productListener;
        return this;
    }

    public final StreamProductItemModel product(StreamProduct streamProduct) {
        onMutation();
        this.product = streamProduct;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductItemModel.ProductItemHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ProductItemModel.ProductItemHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the captured hash belongs to a model the controller already
        // holds.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StreamProductItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProductItemModel productItemModel = (StreamProductItemModel) obj;
        StreamProduct streamProduct = this.product;
        // A null product matches only a null product; otherwise StreamProduct.equals decides.
        if (streamProduct == null ? productItemModel.product != null : !streamProduct.equals(productItemModel.product)) {
            return false;
        }
        ProductItemModel.ProductListener productListener = this.listener;
        ProductItemModel.ProductListener productListener2 = productItemModel.listener;
        // The listener is compared by value here, not just by presence.
        return productListener != null ? productListener.equals(productListener2) : productListener2 == null;
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        StreamProduct streamProduct = this.product;
        // Example: with base B and product null, this is 31*B. With a listener whose hashCode is
        // h, the method returns 31*B + h.
        int hashCode = (b + (streamProduct != null ? streamProduct.hashCode() : 0)) * 31;
        ProductItemModel.ProductListener productListener = this.listener;
        return hashCode + (productListener != null ? productListener.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // The printed name has a trailing underscore, unlike the class name.
        StringBuilder builder = new StringBuilder("StreamProductItemModel_{product=");
        builder.append(this.product);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final ProductItemModel.ProductItemHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is ignored, and each call returns a new holder.
        return new ProductItemHolder();
    }

    /**
     * Empty and without a super call, so unbinding does no work for this model.
     */
    @Override
    public final void unbind(ProductItemModel.ProductItemHolder object) {
    }

}
