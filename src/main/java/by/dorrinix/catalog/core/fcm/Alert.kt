/*
 * Holds an alert's optional title and description, mapped from the same-named JSON keys.
 */
package by.dorrinix.catalog.core.fcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Alert(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String?
)
