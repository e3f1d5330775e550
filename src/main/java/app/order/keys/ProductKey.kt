package app.order.keys

import json.JsonField

/**
 * Maps "product_key"; the declared type lets it be null.
 */
data class ProductKey(
    @field:JsonField("product_key")
    val productKey: String?
)
