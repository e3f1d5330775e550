/*
 * Holds a delivery text and an availability flag, both nullable.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

data class ShopProductDelivery(
    @SerializedName("text") val text: String?,
    @SerializedName("is_available") val isAvailable: Boolean?
)
