/*
 * Gson-mapped response of courier options keyed by string, shaped like DeliveryInfo.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class DeliveryPrimeInfo(
    @SerializedName("courier")
    val courier: Map<String, DeliveryInfoPrice>?
)
