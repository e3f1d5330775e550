/*
 * One pickup point entry in ShortPositionPickupPoint's items list, carrying its id, coordinates,
 * time, price and payment types. Every field is nullable, and the class is parcelable for passing
 * between Android components.
 */
package by.dorrinix.catalog.core.api.pickup_points

import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShortPositionPickupPointItem(
    @Json(name = "id") val id: Long?,
    @Json(name = "coordinates") val coordinates: PointCoordinates?,
    @Json(name = "time") val time: Int?,
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "payment_types") val paymentTypes: PaymentTypes?
) : Parcelable
