package by.dorrinix.catalog.core.backend.entity.cart

import json.JsonField

/**
 * Holds only the order key from the response; the key may be absent.
 */
data class FakeDelivery(
    @JsonField("order_key")
    val orderKey: String?
)
