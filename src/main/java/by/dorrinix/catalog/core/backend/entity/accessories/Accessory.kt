package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.product.ProductPriceOffers
import by.dorrinix.catalog.core.backend.entity.product.ProductPrices
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Only product and offers are non-null. Parcelize generates the Parcelable code, so every field
 * type must itself be parcelable.
 */
@Parcelize
data class Accessory(
        @JsonField("target")
        val target: AccessoryTarget?,
        @JsonField("product")
        val product: AccessoryProduct,
        @JsonField("stickers")
        val stickers: List<Sticker>?,
        @JsonField("shop_id")
        val shopId: Long?,
        @JsonField("position_id")
        val positionId: String?,
        @JsonField("prices")
        val prices: ProductPrices?,
        @JsonField("sale")
        val sale: Sale?,
        @JsonField("offers")
        val offers: ProductPriceOffers
): Parcelable
