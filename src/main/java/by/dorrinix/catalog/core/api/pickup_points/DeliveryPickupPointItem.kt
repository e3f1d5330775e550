/*
 * Describes one pickup point's delivery offer (id, coordinates, delivery days, price and payment
 * types), each nullable so partial JSON still parses.
 */
package by.dorrinix.catalog.core.api.pickup_points

import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each property, so the three nested types must be parcelable too.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryPickupPointItem(
	@Json(name = "id") val id: Long?,
	@Json(name = "coordinates") val coordinates: PointCoordinates?,
	@Json(name = "delivery_time_in_days") val deliveryTimeInDays: Int?,
	@Json(name = "delivery_price") val deliveryPrice: PriceContainer?,
	@Json(name = "payment_types") val paymentTypes: PaymentTypes?
) : Parcelable
