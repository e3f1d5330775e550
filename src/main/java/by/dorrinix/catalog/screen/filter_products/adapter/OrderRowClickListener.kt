package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import eventbus.EventBus
import screen.events.OrderClickedEvent

/**
 * The order row of the filter list (case 17 of the merged CheckoutConfirmClickListener): a tap asks
 * for the sort orders. The event carries no order; the screen reads the current one.
 */
class OrderRowClickListener(private val holder: FilterAdapter.OrderViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        EventBus.post(OrderClickedEvent(null))
    }
}
