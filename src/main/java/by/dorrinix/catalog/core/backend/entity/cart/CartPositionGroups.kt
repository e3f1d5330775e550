package by.dorrinix.catalog.core.backend.entity.cart

import json.JsonField

/**
 * groups defaults to null rather than an empty list, so callers must null-check it.
 */
class CartPositionGroups(
        @JsonField("position_groups")
        val groups: List<CartPositionGroupItem>? = null
)
