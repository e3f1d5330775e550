/*
 * Wraps the "mastercard_free_delivery" object as a DeliveryPromotionPrice, which is null when the
 * key is missing or the no-argument constructor is used.
 */
package checkout.state

import com.google.gson.annotations.SerializedName

data class MasterCardDeliveryPromotionPrice(
		@SerializedName("mastercard_free_delivery")
		val mastercardFreeDelivery: DeliveryPromotionPrice? = null
) {
	override fun toString() = "MasterCardDeliveryPromotionPrice(delivery=$mastercardFreeDelivery)"
}
