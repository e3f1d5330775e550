/*
 * Event value that bundles a catalog filter with the optional category and navigation element it
 * applies to.
 */
package valdalix

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory

data class CatalogFilterChanged(
    val productCategory: ProductCategory?,
    val navigationElement: NavigationElement?,
    val filter: CatalogFilter
)
