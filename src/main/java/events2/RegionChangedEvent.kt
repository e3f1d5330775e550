/*
 * Data class carrying one EvlaDorRegion; equals and hashCode compare that region.
 */
package events2

import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion

data class RegionChangedEvent(
    val region: EvlaDorRegion
)
