/*
 * Moshi maps the single JSON key promocode; a missing key decodes as null.
 */
package by.dorrinix.catalog.core.api.promocode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PromoCode(
    @Json(name = "promocode") val promocode: String?,
)
