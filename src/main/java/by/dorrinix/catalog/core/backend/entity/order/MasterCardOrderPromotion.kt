/*
 * Gson reads the nullable delivery promotion from the JSON key "mastercard_free_delivery".
 */
package by.dorrinix.catalog.core.backend.entity.order

import com.google.gson.annotations.SerializedName

data class MasterCardOrderPromotion(
        @field:SerializedName("mastercard_free_delivery")
        val mastercardFreeDelivery: OrderDeliveryPromotion?
)
