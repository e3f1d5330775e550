/*
 * Holds one shop's offer for a product as a data class, so equality, hashing and copy cover every
 * field, from price and stock status to delivery terms, shop details, pickup points and the prime
 * offer.
 */
package app.offer

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import pickup.point.PickupPointEntity
import prime.PrimeOfferEntity

/**
 * Only productPrice, isInCart, points and primeOffer are non-null; every other field may be null,
 * so readers must handle a missing value for each of them.
 */
data class OfferEntity(
    val offerId: String?,
    val productUrl: Uri?,
    val productName: String?,
    val productSpecs: String?,
    val productPrice: String,
    val productStockStatusCode: StockStatusCode?,
    val productStockStatusText: String?,
    val productArticle: String?,
    val creditAvailable: Boolean?,
    val cashlessAvailable: Boolean?,
    val warrantyPeriod: Int?,
    val lifeTimePeriod: Int?,
    val onlinePayment: Boolean?,
    val courierDeliveryTime: Int?, // Срок доставки
    val courierDeliveryPrice: String?,
    val pickupPointsCount: Int?, // Количество пунктов самовывоза
    val pickupPointTime: Int?, // Срок доставки самовывозом
    val pickupPointPrice: String?,
    val isInCart: Boolean,
    val comment: String?,
    val shopId: Long?,
    val shopLogo: Uri?,
    val shopName: String?,
    val isNewShop: Boolean?,
    val dealerStatus: String?,
    val shopRating: Float?,
    val reviewsCount: Int?,
    val shopUrl: Uri?,
    val shopWorkweek: Workweek?,
    val producer: String?,
    val importer: String?,
    val services: String?,
    val points: List<PickupPointEntity>,
    val primeOffer: PrimeOfferEntity
)
