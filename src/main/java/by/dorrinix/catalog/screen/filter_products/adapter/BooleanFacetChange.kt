package by.dorrinix.catalog.screen.filter_products.adapter

import eventbus.EventBus
import screen.events.FilterChangedEvent

/**
 * Reports a toggled yes/no facet row of the filter list: its adapter position and whether it is
 * now checked. Run on a later looper pass, after the checkbox has flipped.
 */
class BooleanFacetChange(private val holder: FilterAdapter.CheckedFacetViewHolder) : Runnable {

    override fun run() {
        EventBus.post(FilterChangedEvent(holder.adapterPosition, holder.checkBox.isChecked))
    }
}
