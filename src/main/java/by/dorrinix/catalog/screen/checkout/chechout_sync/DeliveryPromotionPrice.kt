/*
 * Wraps one optional delivery price that Gson reads from the delivery_price key.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class DeliveryPromotionPrice(
    @SerializedName("delivery_price")
    val deliveryPrice: PriceContainer? = null
)
