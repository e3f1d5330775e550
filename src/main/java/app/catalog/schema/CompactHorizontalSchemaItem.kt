/*
 * Declares the compact horizontal schema item, which is not expanded, has item ratio 11 and schema
 * ratio 0.21, and reports analytics category "compact".
 */
package app.catalog.schema

import by.dorrinix.catalog.R
import schema.SchemaModel

abstract class HorizontalSchemaCompactItem : SchemaModel() {

    override fun getItemRatio(): Float = 11f

    override fun getSchemaRatio(): Float = 0.21f

    override fun isExpanded(): Boolean = false

    override fun getAnalyticsCategory(): String = "compact"

    override fun getDefaultLayout(): Int = R.layout.holder_horizontal_schema_compact
}
