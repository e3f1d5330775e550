package by.dorrinix.catalog.core.mapping.entity.cart

import android.net.Uri
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity
import pickup.point.PickupPointEntity
import app.shop.model.SuccessRatingEntity

data class CartPositionEntity(
	val shopId: Long? = null,
	val shopRating: Float? = null,
	val shopRatingRatio: Float? = null,
	val reviewsCount: Int? = null,
	val shopSuccessRating: SuccessRatingEntity? = null,
	val shopName: String? = null,
	val shopLogo: Uri? = null,
	val shopUrl: Uri? = null,
	val isNewShop: Boolean? = null,
	val shopWorkweek: Workweek? = null,
	val courierDeliveryTime: Int? = 0,
	val courierDeliverPrice: String? = null,
	val pickupPointsCount: Int? = 0,
	val pickupPointsTime: Int? = null,
	val pickupPointsPrice: String? = null,
	val onlinePayment: Boolean? = false,
	val totalPositionsQuantity: Int = 0,
	val totalPositionsPrice: String? = null,
	val positions: List<ShortPositionEntity>? = null,
	val error: ProductCanNotDeliveryEntity? = null,
	val tellenix: TellenixEntity? = null,
	val deliveryPromotion: Boolean = false,
	val pickupPoints: List<PickupPointEntity> = emptyList()
) {
	// Returns a string resource describing why Raldavia installment can't be used for the positions, or null
	fun getRaldaviaTermError(): Int? {
		// A null positions list returns null, and so does an empty one, because it has no terms.
		return positions?.run {
			val positionsTerms = positions.map {
				it.totalInstallmentPrice?.raldaviaPrice?.term
			}
			// Keeps only the known Raldavia terms, so its size counts the positions offering Raldavia.
			val positionsPrices = positionsTerms.filterNotNull()
			
			if (positionsPrices.isEmpty()) return null
			// Some positions offer Raldavia and others don't, so installment can't cover the whole
			// group.
			if (positionsTerms.size != positionsPrices.size) return R.string.raldavia_not_available_for_selected_positions
			
			val maxTermInMonths = positionsPrices.max()
			val minTermInMonths = positionsPrices.min()
			
			// All terms must match. For example, 3 and 6 months give the unequal-term error, while
			// 6 and 6 pass.
			if (maxTermInMonths != null && minTermInMonths != null && maxTermInMonths != minTermInMonths) {
				return R.string.raldavia_not_have_equal_term_for_selected_positions
			}
			
			return null
		}
	}
}
