/*
 * Lists the delivery kinds, each mapped by Gson to its JSON string and holding that string in
 * type; isPrime is true only for COURIER_PRIME.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

enum class DeliveryType(val type: String) {
    @SerializedName("courier") COURIER("courier"),
    @SerializedName("pickup_point") PICKUP_POINT("pickup_point"),
    @SerializedName("courier_prime") COURIER_PRIME("courier_prime");

    val isPrime: Boolean get() = this == COURIER_PRIME
}
