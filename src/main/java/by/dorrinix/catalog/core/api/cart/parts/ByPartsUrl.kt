/*
 * Holds the redirect_url value read from JSON, exposed as url, and null when that key is absent.
 */
package by.dorrinix.catalog.core.api.cart.parts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ByPartsUrl(
    @Json(name = "redirect_url") val url: String?
)
