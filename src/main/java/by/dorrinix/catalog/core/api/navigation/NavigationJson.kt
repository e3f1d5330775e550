/*
 * Describes an entry that Moshi reads from JSON: a Long id, a title, a NavigationElementType, a
 * url, and source_urls as a map from string keys to Uri. Unlike the other models here, it is not
 * Parcelable.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType

@JsonClass(generateAdapter = true)
class NavigationJson(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "type")
    val type: NavigationElementType?,
    @Json(name = "url")
    val url: Uri?,
    @Json(name = "source_urls")
    val sourceUrls: Map<String, Uri>?
)
