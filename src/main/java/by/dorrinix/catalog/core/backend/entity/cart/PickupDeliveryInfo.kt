/*
 * Holds the pickup points that Gson reads from the JSON field "pickup_point" as one list.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.pickup_points.DeliveryPickupPointItem
import com.google.gson.annotations.SerializedName

data class PickupDeliveryInfo(
    @SerializedName("pickup_point")
    val pickupPoints: List<DeliveryPickupPointItem>
)
