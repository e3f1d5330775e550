package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import eventbus.EventBus
import screen.events.OrderClickedEvent

/**
 * The sort-order row's value: posts an order click on the event bus. The event carries null, not
 * data from the holder.
 */
class OrderValueClickListener(private val holder: FilterAdapter.OrderViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.post(OrderClickedEvent(null))
    }
}
