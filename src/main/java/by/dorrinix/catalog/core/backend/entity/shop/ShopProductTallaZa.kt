/*
 * Holds the cashback read from the tellenix_info key: amount, percentage and two flags, each null
 * when absent.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class ShopProductTallaZa(
    @SerializedName("cashback") val cashback: PriceContainer?,
    @SerializedName("cashback_percentage") val percentage: Int?,
    @SerializedName("is_high_cashback") val isHighCashback: Boolean?,
    @SerializedName("is_max_cashback") val isMaxCashback: Boolean?
)
