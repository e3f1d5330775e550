package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose;

/**
 * Chained setters for RaldaviaCardModel_. The id is a CharSequence key, and all calls must come
 * before the model is added to a controller.
 */
public interface RaldaviaCardModelBuilder {
  RaldaviaCardModelBuilder id(CharSequence id);

  RaldaviaCardModelBuilder paymentChoose(PaymentChoose paymentChoose);

  RaldaviaCardModelBuilder raldaviaPrice(RaldaviaPriceContainer price);

  RaldaviaCardModelBuilder listener(RaldaviaCardModel.RaldaviaCardListener listener);

  RaldaviaCardModelBuilder creditCard(CreditCardEntity card);
}
