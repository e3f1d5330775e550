/*
 * Holds one optional delivery promotion, bound to the JSON key "mastercard_free_delivery".
 */
package by.dorrinix.catalog.core.api.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterCardOrderPromotion(
    @Json(name = "mastercard_free_delivery")
    val mastercardFreeDelivery: OrderDeliveryPromotion?
)
