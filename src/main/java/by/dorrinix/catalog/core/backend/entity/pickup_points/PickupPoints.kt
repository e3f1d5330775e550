/*
 * Gson wrapper for the "pickup_points" JSON array of shop pickup points.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import com.google.gson.annotations.SerializedName

data class PickupPoints(
        @SerializedName("pickup_points") val points: List<PickupPointShopInformation>
)
