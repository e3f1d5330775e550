package by.dorrinix.catalog.core.backend.entity.second

import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field except price and belpostDelivery defaults to null. Those two have no default, so
 * each caller must pass them, even if only as null.
 */
data class EvlaDorCreate(
    @field:JsonField("product_key") val productKey: String? = null,
    @field:JsonField("condition") val condition: Int? = null,
    @field:JsonField("description") val description: String? = null,
    @field:JsonField("price") val price: Price?,
    @field:JsonField("photos") val photos: List<PhotoUploadImages>? = null,
    @field:JsonField("location") val location: TownLocation? = null,
    @field:JsonField("contact") val contact: Contact? = null,
    @field:JsonField("belpost_ems_delivery") val belpostDelivery: BelpostDelivery?
) {
    companion object {
        /**
         * Builds a payload holding only the delivery and the price; all other fields stay null.
         */
        fun addDelivery(belpostDelivery: BelpostDelivery, price: Price?) = EvlaDorCreate(
            belpostDelivery = belpostDelivery,
            price = price
        )
    }
}
