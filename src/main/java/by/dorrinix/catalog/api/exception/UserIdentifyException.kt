/*
 * JSON error payload read with Moshi: the parent's nullable id, title and detail, plus a nullable
 * free-form meta map.
 */
package by.dorrinix.catalog.api.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserIdentifyException(
    @Json(name = "id") override val id: String?,
    @Json(name = "title") override val title: String?,
    @Json(name = "detail") override val detail: String?,
    @Json(name = "meta") val meta: Map<String,Any?>?
): UserTellenixException(
   id = id,
   title = title,
   detail = detail,
)
