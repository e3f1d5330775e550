/*
 * Epoxy model for one shop offer row, holding the offer entity, its list position, a source id and
 * an offer listener. Each setter calls onMutation before writing, so Epoxy can reject changes made
 * after the model joined a controller. Equality and the hash cover the id, the offer and the
 * position by value, but the listener only by whether it is set. Replacing one non-null listener
 * with another therefore does not make the model differ, and diffing will not rebind for that
 * change alone. Bind-time hooks check the hash recorded when the model was added.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import by.dorrinix.catalog.screen.product_offers.controller.ProductOffersController;

import catalog.product.offer.ProductOfferEntity;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ShopOfferModel extends ProductOfferModel implements GeneratedModel<ProductOfferModel.ProductOfferHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductOfferModel.ProductOfferHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public final void handlePostBind(ProductOfferModel.ProductOfferHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopOfferModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopOfferModel shopOfferModel = (ShopOfferModel) obj;
        shopOfferModel.getClass();

        Integer num = this.sourceId;
        // Null-safe comparison: two null ids match, and null against non-null does not.
        if (num != null ? !num.equals(shopOfferModel.sourceId) : shopOfferModel.sourceId != null) {
            return false;
        }
        ProductOfferEntity productOfferEntity = this.productOffer;
        if (productOfferEntity != null ? !productOfferEntity.equals((Object) shopOfferModel.productOffer) : shopOfferModel.productOffer != null) {
            return false;
        }
        if (this.position != shopOfferModel.position) {
            return false;
        }
        // Only the presence of a listener counts, not which one it is.
        return (this.listener == null) == (shopOfferModel.listener == null);
    }

    @Override
    public final int hashCode() {
        int b2 = hashing.HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Integer num = this.sourceId;
        // Fields fold in with multiplier 31 after the combined base. For example, id and offer
        // null, position 2 and a listener set give (b2·31·31 + 2)·31 + 1.
        int hashCode = (b2 + (num != null ? num.hashCode() : 0)) * 31;
        ProductOfferEntity productOfferEntity = this.productOffer;
        return ((((hashCode + (productOfferEntity != null ? productOfferEntity.hashCode() : 0)) * 31) + this.position) * 31) + (this.listener != null ? 1 : 0);
    }

    /**
     * Writes sourceId, the field that toString reports as geoTownId.
     */
    public final ShopOfferModel setGeoTownId(Integer num) {
        // Called before the write, so a rejected mutation leaves the field unchanged.
        onMutation();
        this.sourceId = num;
        return this;
    }

    public final ShopOfferModel setListener(ProductOffersController.OfferListener offerListener) {
        onMutation();
        this.listener = offerListener;
        return this;
    }

    /**
     * Position enters equality directly, so moving the same offer to a new index makes the model
     * differ.
     */
    public final ShopOfferModel setPosition(int i2) {
        onMutation();
        this.position = i2;
        return this;
    }

    public final ShopOfferModel setProductOfferEntity(ProductOfferEntity productOfferEntity) {
        onMutation();
        this.productOffer = productOfferEntity;
        return this;
    }

    @Override
    public final String toString() {
        return "ShopOfferModel{geoTownId=" + this.sourceId + ", productOfferEntity=" + this.productOffer + ", position=" + this.position + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    protected final ProductOfferModel.ProductOfferHolder createNewHolder(android.view.ViewParent parent) {
        return new ProductOfferModel.ProductOfferHolder();
    }

    @Override
    public final void unbind(ProductOfferModel.ProductOfferHolder epoxyHolder) {
    }


    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }
}
