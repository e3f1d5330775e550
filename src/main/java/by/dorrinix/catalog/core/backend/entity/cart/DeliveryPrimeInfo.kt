package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Same shape as DeliveryInfo but kept as a separate type for the prime delivery response.
 */
data class DeliveryPrimeInfo(
    @JsonField("courier")
    val courier: Map<String, DeliveryInfoPrice>?
)
