/*
 * Epoxy model for the prime info row that holds an order key and a listener. The setters call
 * onMutation before assigning, and both bind hooks call validateStateHasNotChangedSinceAdded, so
 * the model is checked for changes made after it was added to a controller. equals and hashCode
 * use the base model's parts plus orderKey by value and the listener by presence alone, so rows
 * that differ only in which listener they hold compare equal.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class PrimeInfoModel_ extends PrimeInfoModel implements GeneratedModel<PrimeInfoModel.PrimeInfoHolder> {
    /**
     * Always passes the fixed key "prime_info_support".
     */
    public final PrimeInfoModel_ setPrimeInfoSupport() {
        id("prime_info_support");
        return this;
    }

    /**
     * The listener counts in equals and hashCode only by being null or not.
     */
    public final PrimeInfoModel_ setListener(OrderInfoController.OrderInfoListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * orderKey is compared by value. A null key and a set key differ.
     */
    public final PrimeInfoModel_ setOrderKey(String orderKey) {
        onMutation();
        this.orderKey = orderKey;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PrimeInfoModel.PrimeInfoHolder obj, int size) {
        // The int is passed on as the position reported by the validation check.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", size);
    }

    @Override
    public void handlePostBind(PrimeInfoModel.PrimeInfoHolder obj, int size) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", size);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is registered with the controller first, and addWithDebugValidation then
        // records its state as it stands at add time, which the bind hooks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrimeInfoModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PrimeInfoModel_ that = (PrimeInfoModel_) o;
        String orderKey = this.orderKey;
        // Two null keys match; otherwise String.equals on this model's key decides.
        if (orderKey == null ? that.orderKey != null : !orderKey.equals(that.orderKey)) {
            return false;
        }
        // Example: with equal keys, one model with a listener and one without still return false
        // here.
        if ((this.listener == null) == (that.listener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The base hash is folded with the fixed arguments first, and then orderKey and the
        // listener flag are added in the same order that equals checks them.
        int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String orderKey = this.orderKey;
        // Example: orderKey "a" hashes to 97. With combined value R and a listener set, the result
        // is (R + 97) * 31 + 1 = 31R + 3008. Int arithmetic wraps on overflow.
        return ((result + (orderKey != null ? orderKey.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this, so the long-id overload still yields this model.
        super.id(id);
        return this;
    }

    /**
     * Nothing is released, so no holder state is cleared on unbind.
     */
    @Override
    public final void unbind(PrimeInfoModel.PrimeInfoHolder epoxyHolder) {
    }

    @Override
    public String toString() {
        return "PrimeInfoModel_{orderKey=" + this.orderKey + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public PrimeInfoModel.PrimeInfoHolder createNewHolder(android.view.ViewParent parent) {
        // The parent is not used; a bare holder is returned.
        return new PrimeInfoHolder();
    }
}
