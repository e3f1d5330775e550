/*
 * Gson-serialized request pairing required cart positions with optional coordinates keyed by
 * string; coordinates may be null.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.pickup_points.PointCoordinates
import com.google.gson.annotations.SerializedName

data class DeliveryPrimeInfoRequest(
    @SerializedName("positions")
    val positions: List<DeliveryInfoPositionsRequest>,
    @SerializedName("coordinates")
    val coordinates: Map<String, PointCoordinates>?
)
