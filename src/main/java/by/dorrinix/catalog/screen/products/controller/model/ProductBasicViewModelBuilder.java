/*
 * Chainable setters for the basic product row. ProductBasicViewModel_ implements each one
 * returning its own type, except setId, which returns this interface, so only these setters can
 * follow it in a chain.
 */
package by.dorrinix.catalog.screen.products.controller.model;

import by.dorrinix.catalog.core.menu.ProductMenuNew;
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage;

public interface ProductBasicViewModelBuilder {
    ProductBasicViewModelBuilder product(ProductBasicViewModel.ProductBasicModel product);

    ProductBasicViewModelBuilder listener(ProductBasicViewModel.Listener listener);

    ProductBasicViewModelBuilder setId(long id);

    ProductBasicViewModelBuilder productMenuListener(ProductMenuNew.ProductMenuListener productMenuListener);

    ProductBasicViewModelBuilder comparisonStorage(ComparisonStorage comparisonStorage);
}
