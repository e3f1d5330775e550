package events

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory

/**
 * Posted by FiltersCatalogStorage when a filter changes; subscribers match it by category and
 * navigation element.
 */
data class FilterChangeEvent(
    val productCategory: ProductCategory?,
    val navigationElement: NavigationElement?,
    val filter: CatalogFilter
)
