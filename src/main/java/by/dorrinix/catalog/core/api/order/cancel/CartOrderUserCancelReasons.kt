/*
 * Holds one order cancellation reason: its numeric id, its display text and whether a comment must
 * go with it, each nullable.
 */
package by.dorrinix.catalog.core.api.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartOrderUserCancelReasons(@Json(name = "id") val id: Int?,
                                      @Json(name = "text") val text: String?,
                                      @Json(name = "comment_required") val commentRequired: Boolean?)
