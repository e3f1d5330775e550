/*
 * Moshi-generated JSON body holding one nullable "code" string.
 */
package by.dorrinix.catalog.core.api.order.guest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestCodeBody(@Json(name = "code") val code: String?)
