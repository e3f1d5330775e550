/*
 * Request body for creating a listing, serialized by Gson under the given JSON keys. Every field
 * except price and belpostDelivery defaults to null. Those two have no default, so every caller
 * must pass them, even as null.
 */
package by.dorrinix.catalog.core.backend.entity.second

import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import com.google.gson.annotations.SerializedName

data class EvlaDorCreate(
    @field:SerializedName("product_key") val productKey: String? = null,
    @field:SerializedName("condition") val condition: Int? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("price") val price: Price?,
    @field:SerializedName("photos") val photos: List<PhotoUploadImages>? = null,
    @field:SerializedName("location") val location: TownLocation? = null,
    @field:SerializedName("contact") val contact: Contact? = null,
    @field:SerializedName("belpost_ems_delivery") val belpostDelivery: BelpostDelivery?
) {
    companion object {
        /**
         * Builds a body that carries only the delivery and price. All other fields stay null and
         * are left out of the JSON, since Gson skips null fields by default.
         */
        fun addDelivery(belpostDelivery: BelpostDelivery, price: Price?) = EvlaDorCreate(
            belpostDelivery = belpostDelivery,
            price = price
        )
    }
}
