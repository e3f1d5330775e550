/*
 * Moshi maps the keys available, has_discount and applied, and decodes applied through
 * AppliedPromoCode's generated adapter; absent keys give null.
 */
package by.dorrinix.catalog.core.api.promocode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CartPromoCode(
    @Json(name = "available") val available: Boolean?,
    @Json(name = "has_discount") val hasDiscount: Boolean?,
    @Json(name = "applied") val applied: AppliedPromoCode?,
)
