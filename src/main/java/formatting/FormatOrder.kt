package formatting

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.format.OrderLabels

/**
 * The label of a shop order: for the reviews' creation time oldest or newest first, for any other
 * field the products order's label (the shop's order sheet lists both kinds).
 */
fun formatOrder(context: Context, order: Order): String =
    context.getString(
        if (order.field == OrderField.CREATED && order.rule == OrderRule.ASCENDING)
            R.string.label_order_shop_reviews_time_ascending
        else if (order.field == OrderField.CREATED) R.string.label_order_shop_reviews_time_descending
        else OrderLabels.productOrderLabel(order)
    )
