/*
 * On a FilterChangedEvent, writes the fragment's adapter state into the filter first and only then
 * posts FilterAppliedEvent.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import eventbus.EventBus
import events.FilterAppliedEvent
import screen.events.FilterChangedEvent

class FilterRefreshLambda(
    private val fragment: FilterFacetFragment
) : (FilterChangedEvent) -> Unit {

    override fun invoke(event: FilterChangedEvent) {
        fragment.applyAdapterToFilter()
        EventBus.post(FilterAppliedEvent())
    }
}
