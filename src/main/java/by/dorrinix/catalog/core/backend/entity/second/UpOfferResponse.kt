/*
 * Holds the integer ids that Gson reads from the updated_offers JSON array.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class UpOfferResponse(
    @SerializedName("updated_offers")
    val updatedOffers: List<Int>
)
