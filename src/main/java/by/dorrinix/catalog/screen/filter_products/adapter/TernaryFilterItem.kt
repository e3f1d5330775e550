/*
 * Offers yes, no and whatever as a single choice for a ternary boolean facet, with the first
 * selection read from the filter when it is built. A later pick only posts a FilterChangedEvent
 * and does not update state or the filter.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import app.adapters.SingleChoiceAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacetLogic
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import eventbus.EventBus
import screen.events.FilterChangedEvent

class TernaryFilterItem : SingleChoiceAdapter {

    // Selected position: 0 = yes, 1 = no, 2 = whatever
    val state: Int

    constructor(context: Context, facet: BooleanFacet, filter: CatalogFilter) : super(context) {
        // Any facet whose logic is not TERNARY is rejected before state is set.
        if (facet.logic !== BooleanFacetLogic.TERNARY) {
            throw IllegalArgumentException("Only ternary logic is supported.")
        }

        val value = filter.getBoolean(facet.id)
        // A missing filter value maps to 2, true to 0 and false to 1, so an unset facet opens with
        // whatever selected.
        state = when {
            value == null -> 2
            value!! -> 0
            else -> 1
        }
    }

    /**
     * Always three rows, matching the three positions getLabel accepts; any other position throws.
     */
    override fun getItemCount(): Int = 3

    override fun getLabel(context: Context, position: Int): String {
        val label = when (position) {
            0 -> R.string.label_filter_boolean_yes
            1 -> R.string.label_filter_boolean_no
            2 -> R.string.label_filter_boolean_whatever
            else -> throw RuntimeException("Unsupported position.")
        }

        return context.getString(label)
    }

    override fun getInitialSelection(): Int = state

    override fun onSelectionChanged(position: Int) {
        // The event carries no position or value, so listeners must read the new choice elsewhere.
        EventBus.post(FilterChangedEvent())
    }
}
