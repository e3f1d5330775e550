/*
 * Holds a price read from "delivery_price"; the null default allows construction with no
 * arguments, and MasterCardDeliveryPromotionPrice nests it.
 */
package checkout.state

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class DeliveryPromotionPrice(
		@SerializedName("delivery_price")
		val deliveryPrice: PriceContainer? = null
)
