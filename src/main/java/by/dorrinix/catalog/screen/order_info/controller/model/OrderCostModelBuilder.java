/*
 * Empty builder interface for the cost model; it declares no setters.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

public interface OrderCostModelBuilder {
}
