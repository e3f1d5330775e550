package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Nullable flags keep "not given" apart from false for each delivery option.
 */
data class DeliveryTypeOptions(
    @JsonField("courier") val courier: Boolean?,
    @JsonField("courier_prime") val courierPrime: Boolean?,
    @JsonField("pickup_point")  val pickupPoint: Boolean?,
    @JsonField("pickup_point_prime") val pickupPointPrime: Boolean?
)
