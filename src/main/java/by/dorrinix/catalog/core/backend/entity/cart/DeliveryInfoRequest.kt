package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Town ids default to null and may be omitted; positions must always be supplied.
 */
data class DeliveryInfoRequest(
    @JsonField("town_ids")
    val townIds: List<Int>? = null,
    @JsonField("positions")
    val positions: List<DeliveryInfoPositionsRequest>
)
