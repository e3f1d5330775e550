/*
 * Holds nullable path, message and hint strings from JSON, plus messageRes, which lacks @Json and
 * defaults to null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsGroupRestriction(
    @Json(name = "path")
    val path: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "hint")
    val hint: String?,
    val messageRes: Int? = null
)
