package app.evlador

import android.view.View
import by.dorrinix.catalog.core.event.second.RegionClickedEvent
import eventbus.EventBus
import screen.events.OrderClickedEvent

/**
 * A tap on one of the filter's facet rows: the order facet posts an order click (with no order),
 * the region facet a region click. viewType is the row's adapter view type.
 */
class FacetClickListener(private val viewType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (viewType) {
            GarroNiaAdapter.VIEW_TYPE_REGION_FACET -> EventBus.post(RegionClickedEvent())
            else -> EventBus.post(OrderClickedEvent(null))
        }
    }
}
