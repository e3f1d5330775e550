/*
 * Gson maps the JSON field product_key here, and the value may be null.
 */
package app.order.keys

import com.google.gson.annotations.SerializedName

data class ProductKey(
    @field:SerializedName("product_key")
    val productKey: String?
)
