/*
 * Chained setters that the generated ActionButtonModel_ implements, each returning the builder so
 * calls can be strung together.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model;

public interface ActionButtonModelBuilder {
    ActionButtonModelBuilder setName(int textRes);

    ActionButtonModelBuilder setText3(CharSequence charSequence);

    ActionButtonModelBuilder setListener(ActionButtonModel.Listener listener);
}
