/*
 * Declares the compact grid schema item: four columns, item ratio 11, not expanded, analytics
 * category "compact", using the compact vertical holder layout.
 */
package app.catalog.schema

import by.dorrinix.catalog.R
import schema.GridModel

abstract class CompactVerticalSchemaItem : GridModel() {

    override fun getItemRatio(): Float = 11f

    override fun getColumnCount(): Int = 4

    override fun isExpanded(): Boolean = false

    override fun getAnalyticsCategory(): String = "compact"

    override fun getDefaultLayout(): Int = R.layout.holder_vertical_schema_compact
}
