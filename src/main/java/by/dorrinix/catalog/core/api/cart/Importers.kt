package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id The importer`s identification number
 * @param title The importer`s title
 */
@JsonClass(generateAdapter = true)
data class Importers(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String?
)
