/*
 * Offers each given order as a text choice, made of the direction label followed by the order's
 * short name in lower case, and posts a ChangedOrderEvent for the chosen one. The constructor
 * preselects the first order that matches the current one on both field and rule, or index 0 when
 * none matches.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.event.ChangedOrderEvent
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.format.ProductOrderFormatter
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter

/**
 * Adapter for products order.
 */
class ProductsOrderAdapter(
    context: Context,
    private val orders: List<Order>,
    order: Order
) : TextChoiceAdapter(context) {

    private var defaultIndex: Int = 0

    init {
        for (i in orders.indices) {
            if (orders[i].field == order.field && orders[i].rule == order.rule) {
                defaultIndex = i
                break
            }
        }
    }

    override fun getItemCount(): Int = orders.size

    override fun getChoiceText(context: Context, position: Int): CharSequence {
        val order = orders[position]
        val direction = context.getString(R.string.label_order_direction)
        val title = context.getString(ProductOrderFormatter.formatNameShort(order)).toLowerCase()
        return String.format("%s %s", direction, title)
    }

    override fun getDefaultChoice(): Int = defaultIndex

    override fun onChoiceChanged(position: Int) {
        // The event uses selectedPosition from TextChoiceAdapter, not the position argument.
        Events.EventsBusHolder.bus.post(ChangedOrderEvent(orders[selectedPosition]))
    }
}
