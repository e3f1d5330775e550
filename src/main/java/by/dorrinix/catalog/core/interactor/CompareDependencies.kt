/*
 * Groups the comparison storage, product mapper and catalog model that comparison operations read
 * from.
 */
package by.dorrinix.catalog.core.interactor

import app.cart.mapping.ProductMapper
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import comparison.storage.ComparisonStorage

class CompareDependencies(
    val comparisonStore: ComparisonStorage,
    val productsStore: ProductMapper,
    val catalog: CatalogModel
)
