/*
 * Declares no methods, so a call chain that continues from the group model's setId can reach no
 * setters.
 */
package by.dorrinix.catalog.screen.products.controller.model;

public interface ProductGroupViewModelBuilder {
}
