package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields are nullable; a null recipientNameRequired is not the same as false.
 */
data class P2pResponse(
    @JsonField("id") val id: String?,
    @JsonField("commission") val commission: PriceContainer?,
    @JsonField("recipient_name_required") val recipientNameRequired: Boolean?
)
