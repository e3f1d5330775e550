/*
 * Defaults to position -1 and no facet when created without arguments.
 */
package screen.events

import by.dorrinix.catalog.core.backend.entity.facet.Facet

data class FilterClickedEvent(val filterPosition: Int = -1, val facet: Facet? = null)
