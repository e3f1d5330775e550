/*
 * Immutable event payload carrying one product, which may be null.
 */
package by.dorrinix.catalog.core.event.catalog

import by.dorrinix.catalog.core.backend.entity.product.Product

data class ChangeProductEvent(val product: Product?)
