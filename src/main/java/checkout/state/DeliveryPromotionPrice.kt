package checkout.state

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as b_2

/**
 * With its null default this can be built without arguments.
 */
data class DeliveryPromotionPrice(
		@b_2("delivery_price")
		val deliveryPrice: PriceContainer? = null
)
