/*
 * Single setter whose text only sets the row's id.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

public interface ConfirmTitleCheckModelBuilder {
    ConfirmTitleCheckModelBuilder setText(CharSequence text);
}
