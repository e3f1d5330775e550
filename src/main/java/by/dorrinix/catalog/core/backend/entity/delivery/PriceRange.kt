/*
 * Gson maps a minimum and a maximum price, each of which may be null.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import by.dorrinix.catalog.core.backend.entity.price.Price
import com.google.gson.annotations.SerializedName

data class PriceRange(@SerializedName("min_price") val min: Price?, @SerializedName("max_price") val max: Price?) {

    companion object {
        /**
         * A range with neither bound set.
         */
        fun empty() = PriceRange(null, null)
    }

}
