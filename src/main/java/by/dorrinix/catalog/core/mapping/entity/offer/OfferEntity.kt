/*
 * Holds one offer's product, stock, payment, delivery and shop details in read-only properties,
 * together with a list of PickupPointEntity values.
 */
package by.dorrinix.catalog.core.mapping.entity.offer

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity

/**
 * As a data class it gets equals, hashCode, toString and copy built from every constructor
 * property, points included. Only productPrice, isInCart and points are non-null, so callers must
 * handle null for each other field.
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
    val courierDeliveryTime: Int?,
    val courierDeliveryPrice: String?,
    val pickupPointsCount: Int?,
    val pickupPointTime: Int?,
    val pickupPointPrice: String?,
    val isInCart: Boolean,
    val comment: String?,
    val shopId: Long?,
    val shopLogo:Uri?,
    val shopName:String?,
    val isNewShop:Boolean?,
    val dealerStatus:String?,
    val shopRating: Float?,
    val reviewsCount: Int?,
    val shopUrl:Uri?,
    val shopWorkweek: Workweek?,
    val producer: String?,
    val importer:String?,
    val services:String?,
    val points: List<PickupPointEntity>
)
