package app.order.keys

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Maps "product_key"; the declared type lets it be null.
 */
data class ProductKey(
    @field:JsonField("product_key")
    val productKey: String?
)
