package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import eventbus.EventBus
import screen.events.FilterClickedEvent

/**
 * A facet row of the filter list (case 16 of the merged CartItemClickListener): a tap opens the
 * facet's page. A row without a position or a facet posts nothing; the event carries -1 as its
 * position.
 */
class FacetRowClickListener(
    private val holder: FilterAdapter.FilterFacetViewHolder,
    private val adapter: FilterAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition >= 0) {
            adapter.getFacetAt(adapterPosition)?.let {
                EventBus.post(FilterClickedEvent(-1, it))
            }
        }
    }
}
