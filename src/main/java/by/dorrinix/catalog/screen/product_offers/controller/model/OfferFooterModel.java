package by.dorrinix.catalog.screen.product_offers.controller.model;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Footer model whose only own state is paddingTop.
 */
public final class OfferFooterModel extends OffersFooterModel implements GeneratedModel<OffersFooterModel.OffersFooterHolder> {
    @Override
    public final void a(Object obj, int i2) {
        OffersFooterModel.OffersFooterHolder holder = (OffersFooterModel.OffersFooterHolder) obj;
        u(i2, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i2, Object obj) {
        OffersFooterModel.OffersFooterHolder holder = (OffersFooterModel.OffersFooterHolder) obj;
        u(i2, "The model was changed during the bind call.");
    }

    @Override
    public final void d(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The model is added to the controller before e is called with it.
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OfferFooterModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OfferFooterModel offerFooterModel = (OfferFooterModel) obj;
        offerFooterModel.getClass();
        // paddingTop is the only field compared beyond what the superclass checks.
        return this.paddingTop == offerFooterModel.paddingTop;
    }

    @Override
    public final int hashCode() {
        // paddingTop is added last with no further multiply. Two otherwise equal models with
        // paddingTop 8 and 9 get hashes exactly 1 apart.
        return hashing.ReflectionFactory.accumulateThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + this.paddingTop;
    }

    @Override
    public final String toString() {
        return "OfferFooterModel_{paddingTop=" + this.paddingTop + "}" + super.toString();
    }

    @Override
    public final EpoxyHolder w() {
        return new OffersFooterModel.OffersFooterHolder();
    }

    @Override
    public final void t(EpoxyHolder epoxyHolder) {
        OffersFooterModel.OffersFooterHolder holder = (OffersFooterModel.OffersFooterHolder) epoxyHolder;
    }

    @Override
    public final void t(Object obj) {
        OffersFooterModel.OffersFooterHolder holder = (OffersFooterModel.OffersFooterHolder) obj;
    }

    @Override
    public final EpoxyModel m(long j2) {
        super.m(j2);
        return this;
    }
}
