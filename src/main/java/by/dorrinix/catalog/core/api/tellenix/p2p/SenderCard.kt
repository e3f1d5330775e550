/*
 * Sender card details keyed by snake_case JSON names; cvv has no default, so Kotlin callers must
 * always pass it, even as null.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SenderCard(
    @Json(name = "id") val id: String? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "exp_month") val expMonth: String? = null,
    @Json(name = "exp_year") val expYear: String? = null,
    @Json(name = "verification_value") val cvv: String?,
)
