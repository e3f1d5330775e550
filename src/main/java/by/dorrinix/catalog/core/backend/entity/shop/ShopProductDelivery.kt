package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as b_2

/**
 * isAvailable is nullable, so callers see three states: true, false, unknown.
 */
data class ShopProductDelivery(
    @b_2("text") val text: String?,
    @b_2("is_available") val isAvailable: Boolean?
)
