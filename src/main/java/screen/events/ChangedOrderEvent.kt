/*
 * Data class wrapping an Order, so equality compares the wrapped order.
 */
package screen.events

import by.dorrinix.catalog.core.backend.entity.product.Order

data class ChangedOrderEvent(val order: Order)
