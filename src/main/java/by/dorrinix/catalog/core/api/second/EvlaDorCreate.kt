/*
 * Request body for creating an offer, serialized by a generated Moshi adapter; it carries a
 * product key and the editable fields rather than the server-assigned ones found in EvlaDor.
 */
package by.dorrinix.catalog.core.api.second

import by.dorrinix.catalog.core.api.upload.PhotoUploadImages
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.BelpostDelivery

@JsonClass(generateAdapter = true)
data class EvlaDorCreate(

    @Json(name = "product_key")
    val productKey: String? = null,
    @Json(name = "condition")
    val condition: Int? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "price")
    val price: Price?,
    @Json(name = "photos")
    val photos: MutableList<PhotoUploadImages>? = null,
    @Json(name = "location")
    val location: TownLocation? = null,
    @Json(name = "contact")
    val contact: Contact? = null,
    @Json(name = "belpost_ems_delivery")
    val belpostDelivery: BelpostDelivery?
)
