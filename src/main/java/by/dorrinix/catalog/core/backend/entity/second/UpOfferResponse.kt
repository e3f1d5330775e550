package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName as b_2

/**
 * Ids of the offers reported as updated. They are typed Int here, while the request sends Long.
 */
data class UpOfferResponse(
    @b_2("updated_offers")
    val updatedOffers: List<Int>
)
