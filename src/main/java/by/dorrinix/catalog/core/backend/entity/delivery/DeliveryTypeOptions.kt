/*
 * Gson maps four optional delivery flags, courier and pickup point, each with a prime variant;
 * absent keys stay null.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class DeliveryTypeOptions(
    @SerializedName("courier") val courier: Boolean?,
    @SerializedName("courier_prime") val courierPrime: Boolean?,
    @SerializedName("pickup_point")  val pickupPoint: Boolean?,
    @SerializedName("pickup_point_prime") val pickupPointPrime: Boolean?
)
