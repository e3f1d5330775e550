package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

enum class DeliveryType(val type: String) {
    @JsonField("courier") COURIER("courier"),
    @JsonField("pickup_point") PICKUP_POINT("pickup_point"),
    @JsonField("courier_prime") COURIER_PRIME("courier_prime");

    /**
     * Only COURIER_PRIME counts as prime.
     */
    val isPrime: Boolean get() = this == COURIER_PRIME
}
