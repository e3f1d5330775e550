/*
 * Routes clicks from a filter facet row by kind. Kind 0 posts FilterRemovedEvent, then
 * FilterChangedEvent(position, false), using the holder's current adapter position. Any other kind
 * posts the facet's name and description, and does nothing when the holder has no facet.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import eventbus.EventBus
import screen.events.FilterChangedEvent
import screen.events.FilterRemovedEvent
import screen.events.ParameterDescriptionClickedEvent

class HolderClickListener(private val holder : FilterAdapter.FilterFacetViewHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                EventBus.post(FilterRemovedEvent(holder.adapterPosition))
                EventBus.post(FilterChangedEvent(holder.adapterPosition, false))
            }
            else -> {
                val facet = holder.facet
                if (facet != null) {
                    EventBus.post(ParameterDescriptionClickedEvent(facet.name, facet.description))
                }
            }
        }
    }

}
