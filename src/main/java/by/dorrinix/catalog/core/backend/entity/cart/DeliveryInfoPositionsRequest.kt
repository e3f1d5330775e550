/*
 * Gson-serialized request item that pairs a cart position ID with its quantity, under position_id
 * and quantity.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class DeliveryInfoPositionsRequest(
    @SerializedName("position_id")
    val positionId: String,
    @SerializedName("quantity")
    val quantity: Int
)
