package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBus
import screen.events.FilterClickedEvent

/**
 * A facet row's click in the filter list (case 16 of the cart's merged item click listener). The
 * facet is looked up only for a non-negative position, and a null facet posts nothing. The event
 * always carries -1 as its position.
 */
class FacetRowClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: FilterAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition >= 0) {
            adapter.getFacetAt(adapterPosition)?.let {
                EventBus.post(FilterClickedEvent(-1, it))
            }
        }
    }
}
