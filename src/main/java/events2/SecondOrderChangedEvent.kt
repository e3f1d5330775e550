/*
 * Data class carrying one EvlaDorOrder; equality compares that order.
 */
package events2

import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder

data class SecondOrderChangedEvent(
    val order: EvlaDorOrder
)
