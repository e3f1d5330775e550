/*
 * Decodes one catalog listing from JSON, nesting product, location, delivery, price and photo
 * objects. Moshi has no built-in Date adapter, so last_up_at needs one registered.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.second.Photo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.api.price.PriceContainer
import java.util.ArrayList
import java.util.Date

@JsonClass(generateAdapter = true)
data class CatalogEvlaDor(
    @Json(name = "id") val id: Int?,
    @Json(name = "product") val product: ProductEvlaDor?,
    @Json(name = "location") val location: LocationEvlaDor?,
    @Json(name = "belpost_ems_delivery") val delivery: BelpostEvlaDor?,
    @Json(name = "condition") val condition: Int?,
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "description") val description: String?,
    @Json(name = "last_up_at") val lastUpAt: Date?,
    @Json(name = "photos") val photos: List<Photo>? = ArrayList(),
)
