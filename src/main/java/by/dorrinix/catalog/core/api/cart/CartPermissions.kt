/*
 * Moshi-parsed permission flags for a cart item; delete may be null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPermissions(
    @Json(name = "delete")
    val canDelete: Boolean?,
)
