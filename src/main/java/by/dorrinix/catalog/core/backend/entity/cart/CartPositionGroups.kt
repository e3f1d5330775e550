package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * groups defaults to null rather than an empty list, so callers must null-check it.
 */
class CartPositionGroups(
        @JsonField("position_groups")
        val groups: List<CartPositionGroupItem>? = null
)
