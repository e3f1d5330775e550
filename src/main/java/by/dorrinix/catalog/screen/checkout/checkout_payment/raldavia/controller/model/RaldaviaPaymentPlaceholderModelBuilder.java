/*
 * Chained setters for a placeholder row: a key id plus loading and divider flags, each returning
 * the builder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

public interface RaldaviaPaymentPlaceholderModelBuilder {
  RaldaviaPaymentPlaceholderModelBuilder id(CharSequence key);

  RaldaviaPaymentPlaceholderModelBuilder loading(boolean loading);

  RaldaviaPaymentPlaceholderModelBuilder divider(boolean divider);
}
