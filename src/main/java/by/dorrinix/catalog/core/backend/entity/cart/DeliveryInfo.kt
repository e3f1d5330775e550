/*
 * Gson-mapped response holding courier delivery options, each string key mapped to a
 * DeliveryInfoPrice.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class DeliveryInfo(
    @SerializedName("courier")
    val courier: Map<String, DeliveryInfoPrice>?
)
