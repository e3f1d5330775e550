/*
 * Wraps one delivery promotion block, read from its JSON key into freeDelivery, which may be null.
 */
package by.dorrinix.catalog.core.backend.entity.checkout_flow

import com.google.gson.annotations.SerializedName

data class CheckoutFlowDeliveryPromotion(
    @SerializedName("mastercard_free_delivery") val freeDelivery: CheckoutFlowDeliveryPromotionModel?
)
