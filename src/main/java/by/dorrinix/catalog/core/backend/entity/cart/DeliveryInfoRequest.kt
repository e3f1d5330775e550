/*
 * Gson-serialized request for delivery info on cart positions, with optional town IDs.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

/**
 * townIds defaults to null, while positions has no default and must be given.
 */
data class DeliveryInfoRequest(
    @SerializedName("town_ids")
    val townIds: List<Int>? = null,
    @SerializedName("positions")
    val positions: List<DeliveryInfoPositionsRequest>
)
