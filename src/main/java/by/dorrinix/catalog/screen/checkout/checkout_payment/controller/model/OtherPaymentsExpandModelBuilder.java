/*
 * Chainable setters for an expand row of other payment options, taking its text, the current
 * payment choice, the available payment types and a listener; each returns the builder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose;

public interface OtherPaymentsExpandModelBuilder {
  OtherPaymentsExpandModelBuilder text(CharSequence text);

  OtherPaymentsExpandModelBuilder paymentChoose(PaymentChoose paymentChoose);

  OtherPaymentsExpandModelBuilder paymentTypes(PaymentTypes paymentTypes);

  OtherPaymentsExpandModelBuilder listener(OtherPaymentsExpandModel.OtherPaymentListener listener);
}
