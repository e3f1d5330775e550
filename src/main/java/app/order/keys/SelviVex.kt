package app.order.keys

import by.dorrinix.catalog.core.backend.entity.second.Status
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Offer ids from "offer_ids" together with their shared "status".
 */
data class SelviVex(
    @field:JsonField("offer_ids")
    val offerIds: List<Long>,

    @field:JsonField("status")
    val status: Status
)
