/*
 * Chainable setter contract for the price row model; every setter returns the builder, and
 * ConfirmPriceModel_ implements it.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.PaymentType;
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity;

public interface ConfirmPriceModelBuilder {
    ConfirmPriceModelBuilder setDividerVisible(boolean isDividerVisible);
    ConfirmPriceModelBuilder setText2(CharSequence text2);
    ConfirmPriceModelBuilder setPaymentType(PaymentType paymentType);
    ConfirmPriceModelBuilder setPriceEntity(OrderTotalPriceEntity priceEntity);
}
