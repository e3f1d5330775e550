/*
 * Holds delivery options read from JSON: town and country terms, a courier and a pickup point.
 * Each is nullable, so an absent key becomes null, and the class is Parcelable so it can be passed
 * in Android bundles.
 */
package by.dorrinix.catalog.core.api.delivery

import android.os.Parcelable
import by.dorrinix.catalog.core.api.courier.DeliveryCourier
import by.dorrinix.catalog.core.api.pickup_points.ShortPositionPickupPoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Delivery(
    @Json(name = "town") val town: OfferDelivery?,
    @Json(name = "country") val country: OfferDelivery?,
    @Json(name = "courier") val courier: DeliveryCourier?,
    @Json(name = "pickup_point") val pickupPoint: ShortPositionPickupPoint?,
) : Parcelable
