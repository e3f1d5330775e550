/*
 * Epoxy model for a banner with two card actions, holding cashback percent and amount strings,
 * three boolean flags and a banner listener. Setters for the amount and the flags call onMutation
 * before writing. Setter and field names differ: setCashbackValue writes cashbackAmount,
 * setFailedActivation writes activated, and toString reports these fields under the setter names.
 * Equality and the hash cover both strings and all three flags by value, and the listener only by
 * presence. Bind-time hooks check the state recorded when the model was added.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class TellenixBannerModel_ extends TellenixBannerModel implements GeneratedModel<TellenixBannerModel.TellenixBannerHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixBannerModel.TellenixBannerHolder obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public final void handlePostBind(TellenixBannerModel.TellenixBannerHolder obj, int i2) {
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
        if (!(obj instanceof TellenixBannerModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TellenixBannerModel_ tellenixCreateBannerModel = (TellenixBannerModel_) obj;
        tellenixCreateBannerModel.getClass();

        // cashbackPercent takes part in equality even though this class has no setter for it; it
        // is an inherited field compared the same way as the amount.
        String str = this.cashbackPercent;
        if (str != null ? !str.equals(tellenixCreateBannerModel.cashbackPercent) : tellenixCreateBannerModel.cashbackPercent != null) {
            return false;
        }
        String str2 = this.cashbackAmount;
        if (str2 != null ? !str2.equals(tellenixCreateBannerModel.cashbackAmount) : tellenixCreateBannerModel.cashbackAmount != null) {
            return false;
        }
        // Each flag must match exactly, and any one flipped makes the banners unequal and forces a
        // rebind.
        if (this.activated != tellenixCreateBannerModel.activated) {
            return false;
        }
        if (this.deliveryPromotion != tellenixCreateBannerModel.deliveryPromotion) {
            return false;
        }
        if (this.maxCashback != tellenixCreateBannerModel.maxCashback) {
            return false;
        }
        // The listener's identity is ignored, and only whether one is set counts.
        return (this.listener == null) == (tellenixCreateBannerModel.listener == null);
    }

    @Override
    public final int hashCode() {
        int b2 = hashing.HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.cashbackPercent;
        int hashCode = (b2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.cashbackAmount;
        // Booleans add 1 or 0 before each multiply by 31. For example, both strings null, only
        // activated set and no listener give (b2·31² + 1)·31³.
        return ((((((((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.activated ? 1 : 0)) * 31) + (this.deliveryPromotion ? 1 : 0)) * 31) + (this.maxCashback ? 1 : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    public final TellenixBannerModel_ setCashbackValue(String str) {
        onMutation();
        this.cashbackAmount = str;
        return this;
    }

    public final TellenixBannerModel_ setDeliveryPromotion(boolean z2) {
        onMutation();
        this.deliveryPromotion = z2;
        return this;
    }

    /**
     * The flag passed here is stored in activated and compared under that field.
     */
    public final TellenixBannerModel_ setFailedActivation(boolean z2) {
        onMutation();
        this.activated = z2;
        return this;
    }

    public final TellenixBannerModel_ setMaxCashbackReached(boolean z2) {
        onMutation();
        this.maxCashback = z2;
        return this;
    }

    @Override
    public final String toString() {
        return "TellenixBannerModel_{cashbackPercent=" + this.cashbackPercent + ", cashbackValue=" + this.cashbackAmount + ", failedActivation=" + this.activated + ", deliveryPromotion=" + this.deliveryPromotion + ", maxCashbackReached=" + this.maxCashback + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    protected final TellenixBannerModel.TellenixBannerHolder createNewHolder(android.view.ViewParent parent) {
        return new TellenixBannerModel.TellenixBannerHolder();
    }

    @Override
    public final void unbind(TellenixBannerModel.TellenixBannerHolder epoxyHolder) {
    }

    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }
}
