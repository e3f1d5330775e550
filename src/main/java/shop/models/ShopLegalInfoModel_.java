/*
 * Describes the shop legal info block for an Epoxy controller. shopInfo and listener are set
 * through the chained setters before addTo, and the controller then creates a ShopLegalInfoHolder
 * and binds it. Equality and hash use shopInfo's own equals and hashCode, plus only whether a
 * listener is set.
 */
package shop.models;

import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo;
import by.dorrinix.catalog.screen.new_shop.shop_info.controller.ShopInfoController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Model for a shop's legal info block, built from shopInfo and a listener. Setters call onMutation() before
 * assigning and return this.
 */
public final class ShopLegalInfoModel_ extends ShopLegalInfoModel implements GeneratedModel<ShopLegalInfoModel.ShopLegalInfoHolder> {
    public final ShopLegalInfoModel_ withDefaultId() {
        // Each instance that calls this gets the same fixed id, so two of these blocks in one
        // controller would share an id.
        id("shopLegalInfo");
        return this;
    }

    public final ShopLegalInfoModel_ listener(ShopInfoController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final ShopLegalInfoModel_ shopInfo(ShopInfo shopInfo) {
        onMutation();
        this.shopInfo = shopInfo;
        return this;
    }

    @Override
    public final ShopLegalInfoModel.ShopLegalInfoHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopLegalInfoModel.ShopLegalInfoHolder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopLegalInfoModel.ShopLegalInfoHolder obj, int i) {
        ShopLegalInfoModel.ShopLegalInfoHolder shopLegalInfoHolder = (ShopLegalInfoModel.ShopLegalInfoHolder) ((EpoxyHolder) obj);
        // When debug validation is on, fails if a setter ran after addTo, by comparing the current
        // hash with the one recorded then.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopLegalInfoModel.ShopLegalInfoHolder obj, int i) {
        ShopLegalInfoModel.ShopLegalInfoHolder shopLegalInfoHolder = (ShopLegalInfoModel.ShopLegalInfoHolder) ((EpoxyHolder) obj);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // This records the hash that the pre- and post-bind checks compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopLegalInfoModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopInfo shopInfo = this.shopInfo;
        // Models differ if shopInfo differs, with null equal only to null, or if exactly one of
        // them has a listener; which listener is set does not matter.
        if ((shopInfo == null ? ((ShopLegalInfoModel_) obj).shopInfo != null : !shopInfo.equals(((ShopLegalInfoModel_) obj).shopInfo)) || (this.listener == null) != (((ShopLegalInfoModel_) obj).listener == null)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ShopInfo shopInfo = this.shopInfo;
        // With shopInfo null and a listener set, this gives hash*31 + 1. Changing the listener's
        // presence alone therefore still changes the hash, as equals requires.
        return ((hash + (shopInfo != null ? shopInfo.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "ShopLegalInfoModel_{shopInfo=" + this.shopInfo + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final void unbind(ShopLegalInfoModel.ShopLegalInfoHolder epoxyHolder) {
    }
}
