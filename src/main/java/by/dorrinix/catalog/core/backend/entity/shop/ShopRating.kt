/*
 * Gson maps the rating, value and percent keys; percent is kept as a string, and any of them may
 * be null.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

class ShopRating(
        @SerializedName("rating")
        val rating: Int?,

        @SerializedName("value")
        val value: Int?,

        @SerializedName("percent")
        val percent: String?
)
