package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPrices(
        @JsonField("price_min") val priceMin: PriceContainer?,
        @JsonField("price_max") val priceMax: PriceContainer?,
        @JsonField("offers") val offers: ProductPriceOffers?
) : Parcelable {
    /**
     * Null when price_min is missing. Only the minimum amount is exposed here, not price_max.
     */
    val minimumPrice: String?
        get() = priceMin?.amount
}
