/*
 * Wraps the JSON "orders" array as a list of BelpostOrder.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class Orders(
    @SerializedName("orders") val list: List<BelpostOrder>
)
