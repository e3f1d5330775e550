package by.dorrinix.catalog.core.backend.entity.cart

import json.JsonField

/**
 * Town ids default to null and may be omitted; positions must always be supplied.
 */
data class DeliveryInfoRequest(
    @JsonField("town_ids")
    val townIds: List<Int>? = null,
    @JsonField("positions")
    val positions: List<DeliveryInfoPositionsRequest>
)
