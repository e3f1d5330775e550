/*
 * Holds a type string and a format string, both nullable.
 */
package by.dorrinix.catalog.core.api.shop.schema.integer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RangeSchema(
    @Json(name = "type")
    public val type: String?,
    @Json(name = "format")
    public val format: String?,
)
