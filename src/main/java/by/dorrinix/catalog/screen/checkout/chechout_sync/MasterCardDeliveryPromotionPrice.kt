/*
 * Gson holder that nests a delivery price under the mastercard_free_delivery key.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import com.google.gson.annotations.SerializedName

data class MasterCardDeliveryPromotionPrice(
    @SerializedName("mastercard_free_delivery")
    val delivery: DeliveryPromotionPrice? = null
)
