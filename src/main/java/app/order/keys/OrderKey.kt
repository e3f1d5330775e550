/*
 * Gson maps the JSON field order_key to and from this key.
 */
package app.order.keys

import com.google.gson.annotations.SerializedName

data class OrderKey(
    @field:SerializedName("order_key")
    val orderKey: String
)
