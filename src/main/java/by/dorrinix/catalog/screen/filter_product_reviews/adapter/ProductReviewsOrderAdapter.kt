/*
 * Lists the review sort orders as text choices and marks the one matching the given order as
 * preselected. Each row's label is built from one shared direction label and a label picked by
 * field and rule. That label is lowercased so the two read as a single phrase.
 */
package by.dorrinix.catalog.screen.filter_product_reviews.adapter

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderRule
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter

import java.util.Locale

/**
 * Адаптер с перечислением всех возможных сортировок
 */
class ProductReviewsOrderAdapter(
        context: Context,
        val orders: List<ProductReviewsOrder>,
        order: ProductReviewsOrder
) : TextChoiceAdapter(context) {

    /**
     * Позиция, которая будет свята со старта.
     */
    private val defaultPosition = orders.indices.firstOrNull {
        // Matches by field and rule rather than object equality. If no entry matches, or orders is
        // empty, the start position falls back to 0. With orders of [rating desc, time desc] and
        // an order of time desc, it gives 1.
        orders[it].field == order.field && orders[it].rule == order.rule
    } ?: 0

    override fun getItemCount(): Int = orders.size

    override fun getChoiceText(context: Context, i: Int): CharSequence {
        val order = orders[i]

        // Only the four rating/time with ascending/descending pairs have their own labels. Any
        // other combination is shown with the time-descending text.
        val resId = when {
            order.field == ProductReviewsOrderField.RATING && order.rule == ProductReviewsOrderRule.DESCENDING -> {
                R.string.label_order_product_reviews_rating_descending
            }
            order.field == ProductReviewsOrderField.RATING && order.rule == ProductReviewsOrderRule.ASCENDING -> {
                R.string.label_order_product_reviews_rating_ascending
            }
            order.field == ProductReviewsOrderField.TIME && order.rule == ProductReviewsOrderRule.DESCENDING -> {
                R.string.label_order_product_reviews_time_descending
            }
            order.field == ProductReviewsOrderField.TIME && order.rule == ProductReviewsOrderRule.ASCENDING -> {
                R.string.label_order_product_reviews_time_ascending
            }
            else -> R.string.label_order_product_reviews_time_descending
        }

        // Lowercasing uses the device's default locale, so the second label's casing follows the
        // current language.
        return String.format("%s %s",
                context.getString(R.string.label_order_direction),
                context.getString(resId).lowercase(Locale.getDefault())
        )
    }

    /**
     * Returns the index worked out once at construction, so a later change to the chosen order is
     * not reflected here.
     */
    override fun getDefaultChoice(): Int = defaultPosition
}
