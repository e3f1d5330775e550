/*
 * Gson fills the nearest courier delivery slot from the JSON key courier, or leaves it null.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

data class ShopProductPrimeDelivery(
        /** Ближайший слот для доставки. */
        @SerializedName("courier")
        val courierTimeslot: ShopProductPrimeTimeslot?
)
