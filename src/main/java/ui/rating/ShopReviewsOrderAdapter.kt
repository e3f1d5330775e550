/*
 * SingleChoiceAdapter over a list of ShopReviewsOrder values. It supplies one label per order,
 * starts on the order matching the one passed in, and posts an OrderClickedEvent with the chosen
 * order whenever the selection changes.
 */
package ui.rating

import app.adapters.SingleChoiceAdapter
import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrderRule
import eventbus.EventBus
import screen.events.OrderClickedEvent

class ShopReviewsOrderAdapter(
    context: Context,
    private val orders: List<ShopReviewsOrder>,
    order: ShopReviewsOrder
) : SingleChoiceAdapter(context) {

    // First order with the same field and rule as the given one, or 0
    private val initialPosition =
        orders.mapIndexed{ position, value -> if (value.field == order.field && value.rule == order.rule) position else null }
            .filterNotNull()
            .firstOrNull()
            ?: 0

    override fun getItemCount() = orders.size

    override fun getLabel(context: Context, position: Int): String {
        val order = orders[position]
        // Since && binds tighter than ||, only field TIME with rule ASCENDING reaches the
        // ascending label; TIME with DESCENDING, or any other field, gets the descending label.
        // The chosen text is lowercased (Kotlin lowercase uses the root locale) and placed after
        // the direction label with one space.
        return String.format("%s %s", context.getString(R.string.label_order_direction),
            context.getString(when {
                order.field == ShopReviewsOrderField.TIME && order.rule == ShopReviewsOrderRule.DESCENDING
                        || order.field != ShopReviewsOrderField.TIME || order.rule != ShopReviewsOrderRule.ASCENDING ->
                    R.string.label_order_shop_reviews_time_descending
                else -> R.string.label_order_shop_reviews_time_ascending
            }
            ).lowercase())
    }

    override fun getInitialSelection() = initialPosition

    override fun onSelectionChanged(position: Int) {
        val order = orders[position]
        EventBus.post(OrderClickedEvent(order))
    }
}
