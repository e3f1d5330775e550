/*
 * Catalog segments whose keys are matched against each facet's visibleInSegments.
 */
package by.dorrinix.catalog.core.backend.entity.filter

enum class FilterType(val key: String) {
    CATALOG_PRODUCTS("catalog"),
    CATALOG_SECOND_OFFERS("second"),
    SUPER_PRICE("super_price")
}
