/*
 * Holds a value string and its title, both read from JSON and both nullable.
 */
package by.dorrinix.catalog.core.api.shop.schema

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class Dictionary(
    @Json(name = "value")
    public val value: String?,
    @Json(name = "title")
    public val title: String?,
)
