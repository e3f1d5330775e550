package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries the ids of the offers to raise, as Long values.
 */
data class UpOfferRequest(
    @b_2("offer_ids") val offerIds: List<Long>
)
