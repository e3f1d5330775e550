/*
 * Fluent setters for the credit card payment row. Each returns the builder so calls can be
 * chained. useLoyaltyPoints takes a boxed Boolean, so null is a third state distinct from true and
 * false.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.PaymentType;
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity;
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity;

public interface OrderCreditCardModelBuilder {
  OrderCreditCardModelBuilder creditCardEntity(CreditCardEntity creditCardEntity);

  OrderCreditCardModelBuilder diffScreen(boolean diffScreen);

  OrderCreditCardModelBuilder text(CharSequence text);

  OrderCreditCardModelBuilder price(OrderTotalPriceEntity price);

  OrderCreditCardModelBuilder paymentType(PaymentType paymentType);

  OrderCreditCardModelBuilder useLoyaltyPoints(Boolean useLoyaltyPoints);

  OrderCreditCardModelBuilder description(String description);
}
