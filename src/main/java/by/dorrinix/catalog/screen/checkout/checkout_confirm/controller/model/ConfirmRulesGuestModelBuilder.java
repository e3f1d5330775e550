/*
 * Chainable setters for the guest rules row; setText only sets the model id.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

public interface ConfirmRulesGuestModelBuilder {
    ConfirmRulesGuestModelBuilder setListener(ConfirmRulesGuestModel.Listener listener);
    ConfirmRulesGuestModelBuilder setText(CharSequence text);
}
