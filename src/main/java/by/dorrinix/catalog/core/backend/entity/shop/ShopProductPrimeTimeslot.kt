/*
 * Gson fills the nearest delivery timeslot from the JSON key timeslot, and leaves it null when the
 * key is absent.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.entity.prime.PrimeTimeslot
import com.google.gson.annotations.SerializedName

data class ShopProductPrimeTimeslot(
        /** Ближайший слот для доставки. */
        @SerializedName("timeslot")
        val nearestTimeslot: PrimeTimeslot?
)
