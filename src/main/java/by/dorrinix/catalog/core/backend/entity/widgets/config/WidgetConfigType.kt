/*
 * Lets code read a configuration constant's name as plain text.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.config

interface WidgetConfigType {
    fun configName(): String
}
