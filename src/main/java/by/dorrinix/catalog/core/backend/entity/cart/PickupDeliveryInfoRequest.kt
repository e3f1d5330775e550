/*
 * Wraps the positions list, serialized under the JSON key "positions".
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class PickupDeliveryInfoRequest(
    @SerializedName("positions")
    val positions: List<DeliveryInfoPositionsRequest>
)
