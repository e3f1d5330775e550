/*
 * Holds delivery data for pickup points: a minimum delivery price, a minimum delivery time in days
 * and the point list read from the JSON key items. Being Parcelable, it can be put into Android
 * bundles and intents.
 */
package by.dorrinix.catalog.core.api.pickup_points

import android.os.Parcelable

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DeliveryPickupPoint(
    @Json(name = "min_delivery_price") val minDeliveryPrice: PriceContainer?,
    @Json(name = "min_delivery_time_in_days") val minDeliveryTimeInDays: Int?,
    @Json(name = "items") val pickupPoints: List<DeliveryPickupPointItem>?
) : Parcelable
