/*
 * Describes the shop service information block for an Epoxy controller. shopInfo and listener are
 * filled by the chained setters before addTo; the controller then builds a
 * ShopServiceInformationHolder and binds it. Only shopInfo's value and whether a listener is
 * present decide equality and hash, so Epoxy sees a change of listener instance as no change.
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
 * Model for a shop's service information block, holding shopInfo and a listener. Both setters call
 * onMutation() first and return this.
 */
public final class ShopServiceInformationModel_ extends ShopServiceInformationModel implements GeneratedModel<ShopServiceInformationModel.ShopServiceInformationHolder> {
    public final ShopServiceInformationModel_ withDefaultId() {
        // Each instance that calls this gets the same fixed id, so the block is meant to appear
        // once per controller.
        id("shopServiceInformation");
        return this;
    }

    public final ShopServiceInformationModel_ listener(ShopInfoController.Listener listener) {
        // onMutation() comes first so that, under debug validation, setting a listener after addTo
        // is reported.
        onMutation();
        this.listener = listener;
        return this;
    }

    public final ShopServiceInformationModel_ shopInfo(ShopInfo shopInfo) {
        onMutation();
        this.shopInfo = shopInfo;
        return this;
    }

    @Override
    public final ShopServiceInformationModel.ShopServiceInformationHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopServiceInformationModel.ShopServiceInformationHolder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopServiceInformationModel.ShopServiceInformationHolder obj, int i) {
        ShopServiceInformationModel.ShopServiceInformationHolder shopServiceInformationHolder = (ShopServiceInformationModel.ShopServiceInformationHolder) ((EpoxyHolder) obj);
        // Compares the current hash with the one taken at addTo, failing the bind if a setter ran
        // in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopServiceInformationModel.ShopServiceInformationHolder obj, int i) {
        ShopServiceInformationModel.ShopServiceInformationHolder shopServiceInformationHolder = (ShopServiceInformationModel.ShopServiceInformationHolder) ((EpoxyHolder) obj);
        // Repeats the check after binding, catching a setter called during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopServiceInformationModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopInfo shopInfo = this.shopInfo;
        // shopInfo compares with its own equals, and a null shopInfo equals only null; listeners
        // need only agree on being null or set.
        if ((shopInfo == null ? ((ShopServiceInformationModel_) obj).shopInfo != null : !shopInfo.equals(((ShopServiceInformationModel_) obj).shopInfo)) || (this.listener == null) != (((ShopServiceInformationModel_) obj).listener == null)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ShopInfo shopInfo = this.shopInfo;
        // With a non-null shopInfo whose hash is s and no listener, the result is (hash + s)*31 +
        // 0.
        return ((hash + (shopInfo != null ? shopInfo.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        // Returns this typed as EpoxyModel, so further chained setters need a cast.
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "ShopServiceInformationModel_{shopInfo=" + this.shopInfo + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final void unbind(ShopServiceInformationModel.ShopServiceInformationHolder epoxyHolder) {
    }
}
