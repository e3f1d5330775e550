/*
 * Moshi generates an adapter that maps the JSON keys id, name and ttl; a missing or null key
 * yields null.
 */
package by.dorrinix.catalog.core.api.promocode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppliedPromoCode(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "ttl") val timeToLive: Int?,
)
