package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, unlike the sibling shop entities; it only wraps a rating.
 */
class ShopCounters(
    @b_2("rating") val rating: ShopRating?
)
