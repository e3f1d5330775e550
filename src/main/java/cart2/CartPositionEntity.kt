/*
 * Groups the data for one shop's block of a cart as a plain data class: shop details, courier and
 * pickup-point delivery terms, an online-payment flag, totals, the item list, a delivery error and
 * extra offers. Each field has a default, so callers can fill in only the parts they have.
 */
package cart2

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import app.zalderia.TellenixEntity
import app.credit3.CreditInfoEntity
import pickup.point.PickupPointEntity
import app.cart.position.CartPositionEntity as PositionEntity
import prime.PrimeOfferEntity
import app.shop.model.SuccessRatingEntity

/**
 * Most fields default to null, but courierDeliveryTime and pickupPointsCount default to 0,
 * onlinePayment and deliveryPromotion to false, totalPositionsQuantity to 0 and pickupPoints to an
 * empty list. The item type is imported as PositionEntity because it has the same name as this
 * class.
 */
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
    val totalPositionsPriceNotFormatted: String? = null,

    val positions: List<PositionEntity>? = null,

    val error: ProductCanNotDeliveryEntity? = null,

    val tellenix: TellenixEntity? = null,

    val deliveryPromotion: Boolean = false,

    val pickupPoints: List<PickupPointEntity> = emptyList(),

    val primeOfferEntity: PrimeOfferEntity? = null,

    val totalByPartsInfo: CreditInfoEntity? = null
)
