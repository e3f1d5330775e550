/*
 * Chainable setters for RateUsSuccessViewModel_: the message and an id taken from a text key.
 */
package by.dorrinix.catalog.screen.products.controller.model;

public interface RateUsSuccessViewModelBuilder {

    RateUsSuccessViewModelBuilder setMessage(String message);

    RateUsSuccessViewModelBuilder setId(CharSequence key);

}
