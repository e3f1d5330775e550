package by.dorrinix.catalog.core.backend.entity.shop.schema

/**
 * One filter of a shop's product schema, read by ProductFilterSchemasConverter from a JSON
 * property with a "title" and a "type" ("array", "boolean" or "object"). A property of any other
 * type stays a plain BaseSchemaFilter.
 */
open class BaseSchemaFilter(
    private val title: String?,
    private val type: String?
) {
    fun title(): String? = title

    fun type(): String? = type
}
