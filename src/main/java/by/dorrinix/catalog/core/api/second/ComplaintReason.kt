package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property map [Map]<[String], [Any]?>
 */
@JsonClass(generateAdapter = true)
data class ComplaintReason(
    @Json(name = "reason") val map: Map<String, Any?>?
)
