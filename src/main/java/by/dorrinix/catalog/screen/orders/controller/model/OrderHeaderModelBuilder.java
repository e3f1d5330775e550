/*
 * Empty builder type; OrderHeaderModel_ implements it and setId returns it.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

public interface OrderHeaderModelBuilder {

}
