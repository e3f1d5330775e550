/*
 * Moshi model of a shop attached to cart positions. Every field is nullable, so a missing JSON key
 * leaves that property null.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri
import by.dorrinix.catalog.core.api.shop.ShopReviews
import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter maps the JSON key title to name and the key logo to logoUrl.
 */
@JsonClass(generateAdapter = true)
public data class CartPositionsShop(
    @param:Json(name = "id") val id: Long?,
    @param:Json(name = "url") val url: Uri?,
    @param:Json(name = "logo") val logoUrl: Uri?,
    @param:Json(name = "title") val name: String?,
    @param:Json(name = "schedule") val schedule: Workweek?,
    @param:Json(name = "reviews") val shopReviews: ShopReviews?,
    @param:Json(name = "is_new_shop") val isNewShop: Boolean?,
)
