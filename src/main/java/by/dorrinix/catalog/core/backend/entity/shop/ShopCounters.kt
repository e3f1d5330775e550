/*
 * Gson-only holder for a shop's rating counter; it is not parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

class ShopCounters(
    @SerializedName("rating") val rating: ShopRating?
)
