/*
 * Holds a product's offer count and an optional link read from "html_url", which may be null.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPriceOffers(
        @SerializedName("count") val count: Int,
        @SerializedName("html_url") val url: String?
) : Parcelable
