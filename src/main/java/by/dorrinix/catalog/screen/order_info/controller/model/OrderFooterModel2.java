package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashChain;

public final class OrderFooterModel2 extends OrderFooterModel implements GeneratedModel<OrderFooterModel.OrderFooterHolder> {
    public final OrderFooterModel2 withId(long id) {
        super.m(id);
        return this;
    }

    @Override
    public void a(Object obj, int size) {
        OrderFooterHolder holder = (OrderFooterHolder) obj;
        u(size, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int size, Object obj) {
        OrderFooterHolder holder = (OrderFooterHolder) obj;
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
        if (!(o instanceof OrderFooterModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderFooterModel2 that = (OrderFooterModel2) o;
        // The listener is compared only by being null or not. Replacing one non-null listener with
        // another leaves the models equal.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: a listener adds 1 when set and 0 when null, never its own hash. For
        // example, if combineThenMultiply returns 620, the result is 621 with a listener and 620
        // without.
        return HashChain.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(EpoxyHolder epoxyHolder) {
        OrderFooterHolder holder = (OrderFooterHolder) epoxyHolder;
    }

    @Override
    public final void t(Object obj) {
        OrderFooterHolder holder = (OrderFooterHolder) obj;
    }

    @Override
    public String toString() {
        return "OrderFooterModel_{listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public EpoxyHolder w() {
        return new OrderFooterHolder();
    }
}
