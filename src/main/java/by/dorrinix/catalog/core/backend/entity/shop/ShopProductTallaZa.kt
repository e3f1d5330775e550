package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as b_2

/**
 * Cashback amount and percentage are separate nullable fields; percentage is a whole number.
 */
data class ShopProductTallaZa(
    @b_2("cashback") val cashback: PriceContainer?,
    @b_2("cashback_percentage") val percentage: Int?,
    @b_2("is_high_cashback") val isHighCashback: Boolean?,
    @b_2("is_max_cashback") val isMaxCashback: Boolean?
)
