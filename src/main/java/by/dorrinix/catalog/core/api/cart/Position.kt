/*
 * Describes one cart position with seventeen nullable fields that Moshi maps to snake_case JSON
 * keys and that Android can pass between components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable

import by.dorrinix.catalog.core.api.delivery.Delivery
import by.dorrinix.catalog.core.api.offer.StockStatus
import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class Position(
    @Json(name = "id") val id: String?,
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "article") val article: String?,
    @Json(name = "manufacturer_id") val manufacturerId: Long?,
    @Json(name = "shop_id") val shopId: Long?,
    @Json(name = "schema_id") val schemaId: Int?,
    @Json(name = "position_price") val positionPrice: PriceContainer?,
    @Json(name = "is_cashless") val isCashless: Boolean?,
    @Json(name = "warranty") val warranty: Int?,
    @Json(name = "product_life_time") val productLifeTime: Int?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "producer") val producer: String?,
    @Json(name = "importer") val importer: String?,
    @Json(name = "service_centers") val serviceCenters: String?,
    @Json(name = "date_update") val dateUpdate: Date?,
    @Json(name = "delivery") val delivery: Delivery?,
    @Json(name = "stock_status") val stockStatus: StockStatus?,
) : Parcelable
