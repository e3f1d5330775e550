/*
 * Carries one optional delivery promotion model, mapped to freeDelivery from the JSON key given in
 * its Json annotation.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_flow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowDeliveryPromotion(
    @Json(name = "mastercard_free_delivery")
    val freeDelivery: CheckoutFlowDeliveryPromotionModel?,
)
