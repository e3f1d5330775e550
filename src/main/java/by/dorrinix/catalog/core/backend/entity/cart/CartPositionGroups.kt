/*
 * Holds the position_groups JSON list; groups is null when absent.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

class CartPositionGroups(
        @SerializedName("position_groups")
        val groups: List<CartPositionGroupItem>? = null
)
