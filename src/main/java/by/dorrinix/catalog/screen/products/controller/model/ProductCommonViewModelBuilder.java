/*
 * Chainable setters for the common product row. ProductCommonViewModel_ implements them with its
 * own type as the return, except setId, whose result exposes only this interface, so put setId
 * last or use id(long).
 */
package by.dorrinix.catalog.screen.products.controller.model;

import by.dorrinix.catalog.core.menu.ProductMenuNew;
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage;

public interface ProductCommonViewModelBuilder {

    ProductCommonViewModelBuilder product(ProductCommonViewModel.ProductCommonModel product);

    ProductCommonViewModelBuilder listener(ProductCommonViewModel.Listener listener);

    ProductCommonViewModelBuilder productMenuListener(
            ProductMenuNew.ProductMenuListener productMenuListener);

    ProductCommonViewModelBuilder setId(long id);

    ProductCommonViewModelBuilder comparisonStorage(ComparisonStorage comparisonStorage);

}
