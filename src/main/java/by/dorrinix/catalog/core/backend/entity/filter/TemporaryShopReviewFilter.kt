/*
 * Builds a review filter from search parameters: sort order, shop-reply flag and selected ratings.
 * Order defaults to created date, descending, when nothing matches. Returns null only when the map
 * itself is null.
 */
package by.dorrinix.catalog.core.backend.entity.filter

import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule

class TemporaryShopReviewFilter : ShopReviewFilter() {

    companion object {

        /**
         * Parses shop review filter from search parameters.
         *
         * @param params map of search parameters
         * @return temporary shop review filter, or null if there are no parameters
         */
        fun parse(
            params: Map<String, String>?
        ): TemporaryShopReviewFilter? = params?.let {
            val filter = TemporaryShopReviewFilter()
            val order = params["order"] ?: ""
            var fields =
                OrderField.values().find { fr -> order.contains(fr.key) } ?: OrderField.CREATED
            val rule =
                OrderRule.values().find { fr -> order.contains(fr.key) } ?: OrderRule.DESCENDING

            fields = if (fields == OrderField.DEFAULT) {
                OrderField.CREATED
            } else {
                fields
            }

            filter.setOrder(Order(
                fields,
                if (rule == OrderRule.DEFAULT) {
                    OrderRule.DESCENDING
                } else {
                    rule
                }
            ))

            // Only the key's presence counts; a value of "false" still turns the flag on.
            if (params.containsKey("hasReply")) {
                filter.setHasShopReply(true)
            }

            params.forEach { (k, v) ->
                val cleanKey = k.substringBefore('[')

                when (cleanKey) {
                    "rating" -> {
                        // Ratings such as "4.7" are cut to 4 by toInt; values that are not numbers
                        // are skipped.
                        v?.toDoubleOrNull()?.let { rating -> filter.addRating(rating.toInt()) }
                    }
                }
            }

            filter
        }
    }
}
