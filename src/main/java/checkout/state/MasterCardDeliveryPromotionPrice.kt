package checkout.state

import com.google.gson.annotations.SerializedName as b_2

/**
 * Its null default allows a no-argument instance when no promotion price is given.
 */
data class MasterCardDeliveryPromotionPrice(
		@b_2("mastercard_free_delivery")
		val mastercardFreeDelivery: DeliveryPromotionPrice? = null
) {
	override fun toString() = "MasterCardDeliveryPromotionPrice(delivery=$mastercardFreeDelivery)"
}
