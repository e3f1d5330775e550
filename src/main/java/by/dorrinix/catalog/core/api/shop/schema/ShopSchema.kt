/*
 * Holds a schema with a type, a map from property name to BaseSchemaFilter, and a list read from
 * the JSON key x-order.
 */
package by.dorrinix.catalog.core.api.shop.schema

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

@JsonClass(generateAdapter = true)
public class ShopSchema(
    @Json(name = "type")
    public val type: String?,
    @Json(name = "properties")
    public val properties: Map<String, BaseSchemaFilter>?,
    @Json(name = "x-order")
    public val order: List<String>?,
)
