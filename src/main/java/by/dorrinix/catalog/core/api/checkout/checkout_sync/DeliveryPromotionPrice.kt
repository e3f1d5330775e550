/*
 * Wraps an optional delivery price read from delivery_price, defaulting to null when absent.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPromotionPrice(
    @Json(name = "delivery_price")
    val deliveryPrice: PriceContainer? = null
)
