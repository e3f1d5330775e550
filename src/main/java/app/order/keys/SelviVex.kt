/*
 * Pairs a list of offer ids with a Status, which Gson maps from offer_ids and status.
 */
package app.order.keys

import by.dorrinix.catalog.core.backend.entity.second.Status
import com.google.gson.annotations.SerializedName

data class SelviVex(
    @field:SerializedName("offer_ids")
    val offerIds: List<Long>,

    @field:SerializedName("status")
    val status: Status
)
