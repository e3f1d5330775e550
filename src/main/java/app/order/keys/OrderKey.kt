package app.order.keys

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Wraps the value read from the JSON field "order_key".
 */
data class OrderKey(
    @field:JsonField("order_key")
    val orderKey: String
)
