package by.dorrinix.catalog.core.backend.entity.shop.schema.array

import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

/**
 * An array filter grouped by "x-tree": subcategories, each holding its sections.
 */
class ArrayTreeSchema(
    title: String?,
    type: String?,
    val tree: List<SchemaSubcategory>
) : BaseSchemaFilter(title, type)
