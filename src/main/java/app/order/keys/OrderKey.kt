package app.order.keys

import json.JsonField

/**
 * Wraps the value read from the JSON field "order_key".
 */
data class OrderKey(
    @field:JsonField("order_key")
    val orderKey: String
)
