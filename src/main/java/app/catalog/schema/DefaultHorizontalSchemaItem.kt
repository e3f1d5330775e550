/*
 * Declares the default horizontal schema item, which is expanded, has item ratio 12 and schema
 * ratio 0.29, and reports analytics category "default".
 */
package app.catalog.schema

import by.dorrinix.catalog.R
import schema.SchemaModel

abstract class DefaultHorizontalSchemaItem : SchemaModel() {

    override fun getItemRatio(): Float = 12f

    override fun getSchemaRatio(): Float = 0.29f

    override fun isExpanded(): Boolean = true

    override fun getAnalyticsCategory(): String = "default"

    override fun getDefaultLayout(): Int = R.layout.holder_horizontal_schema
}
