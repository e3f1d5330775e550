package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, and percent is kept as a string rather than a number.
 */
class ShopRating(
        @b_2("rating")
        val rating: Int?,

        @b_2("value")
        val value: Int?,

        @b_2("percent")
        val percent: String?
)
