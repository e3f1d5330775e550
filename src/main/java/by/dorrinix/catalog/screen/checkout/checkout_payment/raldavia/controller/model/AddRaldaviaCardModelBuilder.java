package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose;

/**
 * Chained setters for AddRaldaviaCardModel_. Each returns the builder, and all must be called before
 * the model is added to a controller.
 */
public interface AddRaldaviaCardModelBuilder {
  AddRaldaviaCardModelBuilder id(CharSequence key);

  AddRaldaviaCardModelBuilder addCardProgress(boolean addCardProgress);

  AddRaldaviaCardModelBuilder listener(AddRaldaviaCardModel.AddRaldaviaCardListener listener);

  AddRaldaviaCardModelBuilder raldaviaPrice(RaldaviaPriceContainer price);

  AddRaldaviaCardModelBuilder paymentChoose(PaymentChoose paymentChose);

  AddRaldaviaCardModelBuilder clear(boolean clear);

  AddRaldaviaCardModelBuilder isEmptyCards(boolean isEmptyCards);

  AddRaldaviaCardModelBuilder withDivider(boolean withDivider);
}
