/*
 * Holds offer counts per status, decoded from a JSON object; any count missing from the payload
 * stays null.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecondCounters(

    @Json(name = "pending")
    val pendingCount: Int?,
    @Json(name = "approved")
    val approvedCount: Int?,
    @Json(name = "correction")
    val correctionCount: Int?,
    @Json(name = "closed")
    val closedCount: Int?,
    @Json(name = "rejected")
    val rejectedCount: Int?
)
