/*
 * Wraps an optional free-delivery promotion read from the mastercard_free_delivery key, defaulting
 * to null.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterCardDeliveryPromotionPrice(
    @Json(name = "mastercard_free_delivery")
    val delivery: DeliveryPromotionPrice? = null
)
