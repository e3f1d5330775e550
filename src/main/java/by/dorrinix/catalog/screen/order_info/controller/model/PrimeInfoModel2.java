package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashChain;

public final class PrimeInfoModel2 extends PrimeInfoModel implements GeneratedModel<PrimeInfoModel.PrimeInfoHolder> {
    /**
     * Always passes the fixed key "prime_info_support".
     */
    public final PrimeInfoModel2 setPrimeInfoSupport() {
        n("prime_info_support");
        return this;
    }

    /**
     * The listener counts in equals and hashCode only by being null or not.
     */
    public final PrimeInfoModel2 setListener(OrderInfoController.OrderInfoListener listener) {
        q();
        this.listener = listener;
        return this;
    }

    /**
     * orderKey is compared by value. A null key and a set key differ.
     */
    public final PrimeInfoModel2 setOrderKey(String orderKey) {
        q();
        this.orderKey = orderKey;
        return this;
    }

    @Override
    public void a(Object obj, int size) {
        PrimeInfoHolder holder = (PrimeInfoHolder) obj;
        u(size, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int size, Object obj) {
        PrimeInfoHolder holder = (PrimeInfoHolder) obj;
        u(size, "The model was changed during the bind call.");
    }

    @Override
    public void d(EpoxyController controller) {
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrimeInfoModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PrimeInfoModel2 that = (PrimeInfoModel2) o;
        String orderKey = this.orderKey;
        if (orderKey == null ? that.orderKey != null : !orderKey.equals(that.orderKey)) {
            return false;
        }
        if ((this.listener == null) == (that.listener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = HashChain.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String orderKey = this.orderKey;
        // Example: orderKey "a" hashes to 97. With combined value R and a listener set, the result
        // is (R + 97) * 31 + 1 = 31R + 3008. Int arithmetic wraps on overflow.
        return ((result + (orderKey != null ? orderKey.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(EpoxyHolder epoxyHolder) {
        PrimeInfoHolder holder = (PrimeInfoHolder) epoxyHolder;
    }

    @Override
    public final void t(Object obj) {
        PrimeInfoHolder holder = (PrimeInfoHolder) obj;
    }

    @Override
    public String toString() {
        return "PrimeInfoModel_{orderKey=" + this.orderKey + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public EpoxyHolder w() {
        return new PrimeInfoHolder();
    }
}
