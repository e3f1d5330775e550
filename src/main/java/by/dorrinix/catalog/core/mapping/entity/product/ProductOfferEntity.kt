/*
 * Carries one shop's offer for a product as a flat immutable value. It groups shop details, price
 * and stock, courier and pickup-point delivery terms, and cart state, and it also keeps the raw
 * backend Offer. It has no behaviour beyond what a Kotlin data class generates.
 */
package by.dorrinix.catalog.core.mapping.entity.product

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.core.mapping.entity.product.raldavia.RaldaviaEntity
import by.dorrinix.catalog.core.mapping.entity.shop.SuccessRatingEntity

/**
 * Generated equals, hashCode and copy cover every constructor field, including the pickupPoints
 * list and the cartProgress pair, so a change to any cart or delivery flag yields an unequal
 * instance. Delivery prices are strings, while courier and pickup times are non-null Ints.
 */
data class ProductOfferEntity(
    val id: String,
    val shopId: Long,
    val shopName: String?,
    val shopIcon: Uri?,
    val shopRating: Float,
    val shopRatingRatio: Float,
    val shopReviewCount: Int,
    val shopSuccessRating: SuccessRatingEntity?,
    val shopUrl: Uri?,
    val shopWorkweek: Workweek?,
    val isNewShop: Boolean,
    val offerPrice: PriceContainer?,
    val offerStockStatusCode: StockStatusCode?,
    val offerPaymentOnline: Boolean?,
    val offerOdStatus: String?,
    val courierDeliveryAvailable: Boolean,
    val courierDeliveryTime: Int,
    val courierDeliverPrice: String?,
    val pickupPointDeliveryAvailable: Boolean,
    val pickupPointCount: Int?,
    val pickupPointTime: Int,
    val pickupPointMinPrice: String?,
    val isPromoted: Boolean,
    val isInCart: Boolean,
    val offer: Offer?,
    val cartPositionId: String?,
    val pickupPoints: List<PickupPointEntity>,
    val comment: String?,
    val warrantyPeriod: Int?,
    val raldavia: RaldaviaEntity?,
    val tellenix: TellenixEntity?,
    val deliveryPromotion: Boolean,
    val cartProgress: Pair<Boolean, Boolean>
)
