/*
 * Describes the product behind a cart item by identifiers, names, url and description. All
 * properties are nullable, and image is an Android Uri rather than a String.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItemPosition(
        @Json(name = "id") val id: Long?,
        @Json(name = "key") val key: String?,
        @Json(name = "schema") val schema: String?,
        @Json(name = "manufacturer") val manufacturer: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "image") val image: Uri?,
        @Json(name = "description") val description: String?
)
