/*
 * Declares an empty builder type with no methods to implement.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

public interface DeliveryTitleModelBuilder {

}
