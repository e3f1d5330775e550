/*
 * Parcelable sale state holding an on-sale flag, a discount and two subscription flags; isOnSale
 * becomes false when the constructor is called without it.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShopProductSale(
    @Json(name = "on_sale")
    val isOnSale: Boolean? = false,
    @Json(name = "on_sale_discount")
    val onSaleDiscount: Int?,
    @Json(name = "subscribed")
    val subscribed: Boolean?,
    @Json(name = "can_be_subscribed")
    val canBeSubscribed: Boolean?
) : Parcelable
