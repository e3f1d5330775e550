package by.dorrinix.catalog.core.backend.entity.shop.schema.boolean_

import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

/**
 * A yes/no filter; hidden ones ("x-visible": false) are left out of the filter list.
 */
class BooleanSchema(
    title: String?,
    type: String?,
    val description: String?,
    val isVisible: Boolean
) : BaseSchemaFilter(title, type)
