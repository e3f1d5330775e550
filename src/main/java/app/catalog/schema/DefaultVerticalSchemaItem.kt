/*
 * Declares the default grid schema item: three columns, item ratio 12, expanded, analytics
 * category "default", using the vertical schema holder layout.
 */
package app.catalog.schema

import by.dorrinix.catalog.R
import schema.GridModel

abstract class DefaultVerticalSchemaItem : GridModel() {

    override fun getItemRatio(): Float = 12f

    override fun getColumnCount(): Int = 3

    override fun isExpanded(): Boolean = true

    override fun getAnalyticsCategory(): String = "default"

    override fun getDefaultLayout(): Int = R.layout.holder_vertical_schema
}
