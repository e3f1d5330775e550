package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;
import app.order.product.OrderTotalPrice;

/**
 * Price row bound to TotalPriceUsualDiffHolder. Its only own state is priceEntity.
 */
public final class CheckoutPriceModel_ extends TotalPriceUsualDiffModel implements GeneratedModel<TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder> {
    // Creates the view holder for this model.
    @Override
    public EpoxyHolder w() {
        return new TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder();
    }

    @Override
    public int hashCode() {
        int result = HashCodes.mixThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        // A null priceEntity adds 0 to the hash. equals still tells null apart from any non-null
        // price.
        return result + (orderTotalPrice != null ? orderTotalPrice.hashCode() : 0);
    }

    @Override
    public EpoxyModel m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public void a(TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder holder, int position) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int position, TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder holder) {
        u(position, "The model was changed during the bind call.");
    }

    public CheckoutPriceModel_ confirmPrice() {
        n("confirmPrice");
        return this;
    }

    /**
     * q() runs before the field is written, as in every setter here. Keep that order in new
     * setters.
     */
    public CheckoutPriceModel_ priceEntity(OrderTotalPrice orderTotalPrice) {
        q();
        this.priceEntity = orderTotalPrice;
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof admits only this exact class. A null obj fails it and
        // returns false.
        if (!(obj instanceof CheckoutPriceModel_) || !super.equals(obj)) {
            return false;
        }
        CheckoutPriceModel_ checkoutPriceModel_ = (CheckoutPriceModel_) obj;
        OrderTotalPrice orderTotalPrice = this.priceEntity;
        if (orderTotalPrice != null ? !orderTotalPrice.equals(checkoutPriceModel_.priceEntity) : checkoutPriceModel_.priceEntity != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Log lines from this model start with TotalPriceUsualDiffModel_.
        return "TotalPriceUsualDiffModel_{priceEntity=" + this.priceEntity + "}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void t(TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder holder) {
    }
}
