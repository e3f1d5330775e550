package by.dorrinix.catalog.core.backend.entity.shop.schema.`object`

import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

/**
 * A range filter; [properties] describes its two bounds.
 */
class ObjectSchema(
    title: String?,
    type: String?,
    val properties: ObjectRangeSchema
) : BaseSchemaFilter(title, type)
