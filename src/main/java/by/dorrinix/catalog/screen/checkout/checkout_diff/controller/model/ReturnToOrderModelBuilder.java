/*
 * Chained setters that ReturnToOrderModel_ implements for the listener and the text-derived id.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model;

public interface ReturnToOrderModelBuilder {
  ReturnToOrderModelBuilder setListener(ReturnToOrderModel.Listener listener);

  ReturnToOrderModelBuilder setText(CharSequence charSequence);
}
