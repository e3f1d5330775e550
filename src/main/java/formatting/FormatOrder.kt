package formatting

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule

/**
 * The label of a shop reviews order: oldest first for creation time ascending, newest first for
 * every other order (the reviews are sorted by creation time only).
 */
fun formatOrder(context: Context, order: Order): String =
    context.getString(
        if (order.field == OrderField.CREATED && order.rule == OrderRule.ASCENDING)
            R.string.label_order_shop_reviews_time_ascending
        else R.string.label_order_shop_reviews_time_descending
    )
