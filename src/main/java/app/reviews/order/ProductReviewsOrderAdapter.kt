/*
 * Presents the available review sort orders as a single-choice list, preselecting the entry that
 * matches the current order and labelling each one with a localized text. The init block scans the
 * orders once to fix the initial position. SingleChoiceAdapter then reads getItemCount,
 * getInitialSelection and getLabel, and the last one maps each field and rule pair to a string
 * resource.
 */
package app.reviews.order

import android.content.Context
import app.adapters.SingleChoiceAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderRule
import java.util.Locale

class ProductReviewsOrderAdapter(
    context: Context,
    orders: List<ProductReviewsOrder>,
    order: ProductReviewsOrder
) : SingleChoiceAdapter(context) {

    private val orders = orders
    private val selection: Int

    init {
        // Find proper position
        val ordersCount = orders.size
        // Orders are matched by their field and rule, not by object identity. If the list is empty
        // or nothing matches, the first position (0) is kept.
        var selection = 0 // Defaults to the first
        for (i in 0 until ordersCount) {
            val listOrder = orders[i]
            if (listOrder.field == order.field && listOrder.rule == order.rule) {
                selection = i
                // Stops at the first match, so if orders repeat, the earliest one is selected.
                break
            }
        }
        this.selection = selection
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun getInitialSelection(): Int {
        return selection
    }

    override fun getLabel(context: Context, position: Int): String {
        val order = orders[position]

        val orderStringRes: Int
        if (order.field == ProductReviewsOrderField.RATING && order.rule == ProductReviewsOrderRule.DESCENDING) {
            orderStringRes = R.string.label_order_product_reviews_rating_descending
        } else if (order.field == ProductReviewsOrderField.RATING && order.rule == ProductReviewsOrderRule.ASCENDING) {
            orderStringRes = R.string.label_order_product_reviews_rating_ascending
        } else if (order.field == ProductReviewsOrderField.TIME && order.rule == ProductReviewsOrderRule.DESCENDING) {
            orderStringRes = R.string.label_order_product_reviews_time_descending
        } else if (order.field == ProductReviewsOrderField.TIME && order.rule == ProductReviewsOrderRule.ASCENDING) {
            orderStringRes = R.string.label_order_product_reviews_time_ascending
        } else {
            // Any other field and rule combination gets the time-descending label, so every
            // position still produces a label.
            orderStringRes = R.string.label_order_product_reviews_time_descending
        }

        // The label is the shared direction prefix followed by the order name, lowercased in the
        // device locale; for a rating-descending order it is the direction text, a space, then the
        // lowercased rating-descending text.
        val direction = context.getString(R.string.label_order_direction)
        return String.format("%s %s", direction, context.getString(orderStringRes).toLowerCase(Locale.getDefault()))
    }
}
