/*
 * Gson-mapped, parcelable accessory entry, with snake_case JSON keys such as shop_id bound through
 * SerializedName.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.product.ProductPriceOffers
import by.dorrinix.catalog.core.backend.entity.product.ProductPrices
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only product and offers are non-null, but Gson sets fields reflectively instead of calling this
 * constructor, so Kotlin's null checks do not run on parsed data.
 */
@Parcelize
data class Accessory(
        @SerializedName("target")
        val target: AccessoryTarget?,
        @SerializedName("product")
        val product: AccessoryProduct,
        @SerializedName("stickers")
        val stickers: List<Sticker>?,
        @SerializedName("shop_id")
        val shopId: Long?,
        @SerializedName("position_id")
        val positionId: String?,
        @SerializedName("prices")
        val prices: ProductPrices?,
        @SerializedName("sale")
        val sale: Sale?,
        @SerializedName("offers")
        val offers: ProductPriceOffers
): Parcelable
