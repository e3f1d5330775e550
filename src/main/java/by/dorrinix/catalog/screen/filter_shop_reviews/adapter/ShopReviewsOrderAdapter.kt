/*
 * A single-choice text list of shop review orderings. At construction it finds which entry matches
 * the given order, and that entry becomes the default choice. Each row's label combines a
 * direction label with a time-direction label. A changed choice is posted as an OrderClickedEvent
 * on the static bus in Events.EventsBusHolder.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews.adapter

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrderRule
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.OrderClickedEvent
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter

class ShopReviewsOrderAdapter(context: Context, val orders: List<ShopReviewsOrder>, order: ShopReviewsOrder) : TextChoiceAdapter(context) {

    /**
     * This holds the index of the first entry whose field and rule both equal the given order's,
     * or 0 if none matches or the list is empty. For example, with orders [TIME descending, TIME
     * ascending] and a TIME ascending order, the value is 1.
     */
    val selectedPosition: Int

    init {
        var position = 0

        for (i in orders.indices) {
            if (orders[i].field == order.field && orders[i].rule == order.rule) {
                position = i
                break
            }
        }

        selectedPosition = position
    }

    override fun getItemCount() = orders.size

    override fun getChoiceText(context: Context, position: Int): CharSequence {
        val order = orders[position]

        // The ascending text is used only for TIME with ASCENDING, and every other combination
        // gets the descending text. The second label is lowercased with the default locale and
        // joined to the first by one space.
        return String.format(
            "%s %s",
            context.getString(R.string.label_order_direction),
            context.getString(if (order.field == ShopReviewsOrderField.TIME && order.rule == ShopReviewsOrderRule.ASCENDING) {
                R.string.label_order_shop_reviews_time_ascending
            } else {
                R.string.label_order_shop_reviews_time_descending
            }).toLowerCase()
        )
    }

    override fun getDefaultChoice(): Int {
        // The value is computed once in init, so it doesn't follow later selections.
        return selectedPosition
    }

    override fun onBindViewHolder(holder: TextChoiceAdapter.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onChoiceChanged(position: Int) {
        // The event carries orders[checkedPosition] from TextChoiceAdapter, not the position
        // argument, and goes to the static bus rather than an injected one.
        Events.EventsBusHolder.bus.send(OrderClickedEvent(
            orders[checkedPosition]
        ))
    }

}
