package by.dorrinix.catalog.core.backend.entity.shop.schema.array

import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

/**
 * A multiple-choice filter over a string dictionary; [popular] holds the values listed first,
 * or null when the schema has no "x-popular".
 */
class ArraySchema(
    title: String?,
    type: String?,
    val popular: List<String>?,
    val items: ArrayStringSchema?
) : BaseSchemaFilter(title, type)
