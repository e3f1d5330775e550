/*
 * JSON body carrying one nullable "phone" string, serialized by Moshi.
 */
package by.dorrinix.catalog.core.api.order.guest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestPhoneBody(@Json(name = "phone") val phone: String?)
