package by.dorrinix.catalog.core.backend.entity.checkout_flow

import com.google.gson.annotations.SerializedName as b_2

/**
 * The property name freeDelivery differs from the key string in its annotation.
 */
data class CheckoutFlowDeliveryPromotion(
    @b_2("mastercard_free_delivery") val freeDelivery: CheckoutFlowDeliveryPromotionModel?
)
