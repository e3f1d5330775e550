/*
 * Wraps a Product but is not a data class, so equality is by identity.
 */
package by.dorrinix.catalog.core.event

import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductBookmarkDeactivatedEvent(val product: Product)
