package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the courier slot, and courierTimeslot may be null, so callers must check it.
 */
data class ShopProductPrimeDelivery(
        /** Ближайший слот для доставки. */
        @b_2("courier")
        val courierTimeslot: ShopProductPrimeTimeslot?
)
