/*
 * Model for a JSON object whose "courier" field holds an optional timeslot wrapper; Moshi
 * generates its adapter.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopProductPrimeDelivery(
    @Json(name = "courier")
    val courierTimeslot: ShopProductPrimeTimeslot?
)
