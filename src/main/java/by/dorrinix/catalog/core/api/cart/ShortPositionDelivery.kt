/*
 * Pairs an optional courier and an optional pickup point for a cart position, read from the JSON
 * keys courier and pickup_point and passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable
import by.dorrinix.catalog.core.api.courier.ShortPositionCourier
import by.dorrinix.catalog.core.api.pickup_points.ShortPositionPickupPoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ShortPositionDelivery(
    @Json(name = "courier") val courier: ShortPositionCourier?,
    @Json(name = "pickup_point") val pickupPoint: ShortPositionPickupPoint?
) : Parcelable
