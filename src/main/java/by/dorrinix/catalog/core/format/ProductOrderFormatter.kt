/*
 * Maps a product sort order to the string resource of its label by matching field and rule
 * together.
 */
package by.dorrinix.catalog.core.format

import androidx.annotation.StringRes
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule

object ProductOrderFormatter {

    @StringRes
    fun getOrderTitleRes(order: Order?): Int {
        // A null order, or any field and rule pair not listed, falls back to the popular label,
        // the same one used for rating descending. DATE and CREATED_AT descending both map to the
        // recent label. PRICE is the only field matched in ascending order.
        return when {
            order?.field == OrderField.RATING && order.rule == OrderRule.DESCENDING ->  R.string.label_order_products_popular
            order?.field == OrderField.PRICE && order.rule == OrderRule.ASCENDING -> R.string.label_order_products_cheap
            order?.field == OrderField.PRICE && order.rule == OrderRule.DESCENDING -> R.string.label_order_products_expensive
            order?.field == OrderField.DATE && order.rule == OrderRule.DESCENDING -> R.string.label_order_products_recent
            order?.field == OrderField.REVIEWS_RATING && order.rule == OrderRule.DESCENDING -> R.string.label_order_products_rating
            order?.field == OrderField.LAST_UP && order.rule == OrderRule.DESCENDING -> R.string.label_order_second_offers_actual
            order?.field == OrderField.CREATED_AT && order.rule == OrderRule.DESCENDING -> R.string.label_order_products_recent
            order?.field == OrderField.DEFAULT && order.rule == OrderRule.DEFAULT -> R.string.label_order_second_offers_default
            else -> R.string.label_order_products_popular
        }
    }

    // The sort lists read the same label under this name.
    @StringRes
    fun formatNameShort(order: Order?): Int = getOrderTitleRes(order)
}
