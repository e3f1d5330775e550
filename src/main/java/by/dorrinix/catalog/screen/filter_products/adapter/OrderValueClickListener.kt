package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import eventbus.EventBus
import screen.events.OrderClickedEvent

/**
 * The filter's order row (case 17 of the merged CheckoutConfirmClickListener): asks for the order
 * picker. The event carries null, not data from the row.
 */
class OrderValueClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.post(OrderClickedEvent(null))
    }
}
