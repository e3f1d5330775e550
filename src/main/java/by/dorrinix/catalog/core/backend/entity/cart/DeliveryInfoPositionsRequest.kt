package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * One cart position sent for a delivery quote; both fields are required and always serialized.
 */
data class DeliveryInfoPositionsRequest(
    @JsonField("position_id")
    val positionId: String,
    @JsonField("quantity")
    val quantity: Int
)
