/*
 * Declares an empty builder type that DeliveryClickModel_ implements; it adds no methods.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

public interface DeliveryClickModelBuilder {

}
