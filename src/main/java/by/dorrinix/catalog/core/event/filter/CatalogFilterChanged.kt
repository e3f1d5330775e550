/*
 * Immutable event payload that pairs a required catalog filter with a product category and a
 * navigation element, either of which may be null.
 */
package by.dorrinix.catalog.core.event.filter

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory

data class CatalogFilterChanged(
    val productCategory: ProductCategory?,
    val navigationElement: NavigationElement?,
    val filter: CatalogFilter
)
