/*
 * Chainable setters for the rules row: a listener and the text that sets its id.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

public interface ConfirmRulesModelBuilder {
    ConfirmRulesModelBuilder setListener(ConfirmRulesModel.Listener listener);
    ConfirmRulesModelBuilder setText(CharSequence text);
}
