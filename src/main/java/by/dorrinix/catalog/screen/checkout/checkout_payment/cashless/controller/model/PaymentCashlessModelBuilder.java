/*
 * Chainable setter for the text of the cashless payment list item.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller.model;

public interface PaymentCashlessModelBuilder {
  PaymentCashlessModelBuilder text(CharSequence text);
}
