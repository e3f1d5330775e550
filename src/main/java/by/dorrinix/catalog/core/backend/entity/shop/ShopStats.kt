/*
 * Holds rating entries. isEmpty is true when the list is null or when its values, with nulls
 * counted as zero, sum to zero.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

class ShopStats(
        @SerializedName("ratings") val ratings: List<ShopRating>?
) {

    fun isEmpty(): Boolean {
        return (ratings?.sumBy { it.value ?: 0 } ?: 0) == 0
    }

}
