/*
 * Wraps one optional order_key string exchanged as JSON.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FakeDelivery(
    @Json(name = "order_key")
    val orderKey: String?
)
