package by.dorrinix.catalog.screen.product_offers.controller.model;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model with no fields of its own. Its equality and hashing come entirely from the superclass.
 */
public final class EmptyOffersModel2 extends EmptyOffersModel implements GeneratedModel<EmptyOffersModel.EmptyOffersHolder> {
    @Override
    public final void a(Object obj, int i2) {
        EmptyOffersModel.EmptyOffersHolder holder = (EmptyOffersModel.EmptyOffersHolder) obj;
        u(i2, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i2, Object obj) {
        EmptyOffersModel.EmptyOffersHolder holder = (EmptyOffersModel.EmptyOffersHolder) obj;
        u(i2, "The model was changed during the bind call.");
    }

    @Override
    public final void d(com.airbnb.epoxy.EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOffersModel2)) {
            return false;
        }
        // Any two instances the superclass treats as equal are equal here too, because nothing
        // else is compared.
        if (!super.equals(obj)) {
            return false;
        }
        ((EmptyOffersModel2) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Only super.hashCode() varies and every other argument is constant. Two instances with
        // equal super hashes therefore always hash alike.
        return hashing.ReflectionFactory.accumulate(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    public final EmptyOffersModel2 setEmptyOffers() {
        // Takes no value and always passes the same fixed string to n.
        n("emptyOffers");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyOffersModel_{}" + super.toString();
    }

    @Override
    public final EpoxyHolder w() {
        return new EmptyOffersModel.EmptyOffersHolder();
    }

    @Override
    public final void t(EpoxyHolder epoxyHolder) {
        EmptyOffersModel.EmptyOffersHolder holder = (EmptyOffersModel.EmptyOffersHolder) epoxyHolder;
    }

    @Override
    public final void t(Object obj) {
        EmptyOffersModel.EmptyOffersHolder holder = (EmptyOffersModel.EmptyOffersHolder) obj;
    }

    @Override
    public final EpoxyModel m(long j2) {
        super.m(j2);
        return this;
    }
}
