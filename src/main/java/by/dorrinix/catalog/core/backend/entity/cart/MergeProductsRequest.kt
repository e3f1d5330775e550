package by.dorrinix.catalog.core.backend.entity.cart

import json.JsonField

/**
 * Wraps the positions list under the JSON key positions.
 */
data class MergeProductsRequest(
    @JsonField("positions")
    val positions: List<MergeProductRequest>
)
