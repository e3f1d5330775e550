/*
 * Maps offer and product sort orders to the string resource ids of their labels. Field and rule
 * combinations are checked in order. Anything unmatched falls back to a default label.
 */
package by.dorrinix.catalog.core.format

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrderField
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrderRule
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule

object OrderLabels {

    /**
     * A DEFAULT field wins whatever its rule. Price sorts split by direction. Only the descending
     * shop-rating sort has its own label, so an ascending rating sort gets the default label.
     */
    fun offersOrderLabel(order: OffersOrder): Int =
        when {
            order.field == OffersOrderField.DEFAULT ->
                R.string.label_order_offers_default
            order.field == OffersOrderField.PRICE && order.rule == OffersOrderRule.DESCENDING ->
                R.string.label_order_offers_price_descending
            order.field == OffersOrderField.PRICE && order.rule == OffersOrderRule.ASCENDING ->
                R.string.label_order_offers_price_ascending
            order.field == OffersOrderField.SHOP_RATING && order.rule == OffersOrderRule.DESCENDING ->
                R.string.label_order_offers_rating_descending
            else -> R.string.label_order_offers_default
        }

    /**
     * A null order makes every order?.field comparison false and yields the popular label; after a
     * field matches, the smart cast makes order.rule safe to read. Ascending rating, date or
     * reviews sorts, and a DEFAULT field with a non-DEFAULT rule, also end up with the popular
     * label.
     */
    fun productOrderLabel(order: Order?): Int =
        when {
            order?.field == OrderField.RATING && order.rule == OrderRule.DESCENDING ->
                R.string.label_order_products_popular
            order?.field == OrderField.PRICE && order.rule == OrderRule.ASCENDING ->
                R.string.label_order_products_cheap
            order?.field == OrderField.PRICE && order.rule == OrderRule.DESCENDING ->
                R.string.label_order_products_expensive
            order?.field == OrderField.DATE && order.rule == OrderRule.DESCENDING ->
                R.string.label_order_products_recent
            order?.field == OrderField.REVIEWS_RATING && order.rule == OrderRule.DESCENDING ->
                R.string.label_order_products_rating
            order?.field == OrderField.LAST_UP && order.rule == OrderRule.DESCENDING ->
                R.string.label_order_second_offers_actual
            // CREATED_AT shares the recent label with DATE.
            order?.field == OrderField.CREATED_AT && order.rule == OrderRule.DESCENDING ->
                R.string.label_order_products_recent
            order?.field == OrderField.DEFAULT && order.rule == OrderRule.DEFAULT ->
                R.string.label_order_second_offers_default
            else -> R.string.label_order_products_popular
        }
}
