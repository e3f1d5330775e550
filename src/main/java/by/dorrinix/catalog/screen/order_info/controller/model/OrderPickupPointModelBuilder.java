/*
 * Declares no methods; OrderPickupPointModel_.setId returns this type to end a chain.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

public interface OrderPickupPointModelBuilder {
}
