package by.dorrinix.catalog.core.backend.entity.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * The only field is nullable, so callers must handle a promotion that carries no delivery offer.
 */
data class MasterCardOrderPromotion(
        @field:b_2("mastercard_free_delivery")
        val mastercardFreeDelivery: OrderDeliveryPromotion?
)
