/*
 * Groups optional minimum and maximum price containers and an offer summary; any of the three may
 * be null.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPrices(
        @SerializedName("price_min") val priceMin: PriceContainer?,
        @SerializedName("price_max") val priceMax: PriceContainer?,
        @SerializedName("offers") val offers: ProductPriceOffers?
) : Parcelable {
    /**
     * Yields priceMin's amount, or null when priceMin itself is missing.
     */
    val minimumPrice: String?
        get() = priceMin?.amount
}
