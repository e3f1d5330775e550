package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The Kotlin name differs from the "orders" key, and the list itself is non-null.
 */
data class Orders(
    @JsonField("orders") val list: List<BelpostOrder>
)
