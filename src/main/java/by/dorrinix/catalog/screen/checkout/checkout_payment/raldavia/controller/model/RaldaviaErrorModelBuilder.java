/*
 * Chained setters for RaldaviaErrorModel_: a key id and an Integer message.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

public interface RaldaviaErrorModelBuilder {
  RaldaviaErrorModelBuilder id(CharSequence key);

  RaldaviaErrorModelBuilder raldaviaErrorMessage(Integer message);
}
