/*
 * Holds offer ids that Gson maps to the offer_ids JSON array.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class UpOfferRequest(
    @SerializedName("offer_ids") val offerIds: List<Long>
)
