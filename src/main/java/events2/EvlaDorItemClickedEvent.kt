/*
 * Event payload wrapping one EvlaDor item, with data-class value equality.
 */
package events2

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

data class EvlaDorItemClickedEvent(
    val evlaDor: EvlaDor
)
