/*
 * Wraps one Order; equals and hashCode are derived from that order's own.
 */
package by.dorrinix.catalog.core.event

import by.dorrinix.catalog.core.backend.entity.product.Order

data class ChangedOrderEvent(val order: Order)
