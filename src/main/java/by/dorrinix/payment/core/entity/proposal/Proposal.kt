/*
 * Pairs an optional id with an optional task_id, both read from JSON as Long values.
 */
package by.dorrinix.payment.core.entity.proposal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Proposal(
    @Json(name = "id") val id: Long?,
    @Json(name = "task_id") val taskId: Long?
)
