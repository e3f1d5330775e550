/*
 * Holds a type string and the list read from the JSON key enum; both may be null.
 */
package by.dorrinix.catalog.core.api.shop.schema

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class Currency(
    @Json(name = "type")
    public val type: String?,
    @Json(name = "enum")
    public val enumValues: List<String>?,
)
