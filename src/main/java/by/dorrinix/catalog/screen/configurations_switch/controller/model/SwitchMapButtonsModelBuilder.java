/*
 * An empty interface with no methods, so implementing it adds no chained setters.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

public interface SwitchMapButtonsModelBuilder {
}
