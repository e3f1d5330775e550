/*
 * Open JSON error payload with nullable id, title and detail, extended by UserIdentifyException.
 */
package by.dorrinix.catalog.api.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class UserTellenixException(
        @Json(name = "id") open val id: String?,
        @Json(name = "title") open val title: String?,
        @Json(name = "detail") open val detail: String?
)
