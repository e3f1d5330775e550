/*
 * Groups untyped widgets under one layout type and keeps the raw type and config strings.
 */
package app.widget.model

data class WidgetGroup(
    val id: String?,
    val title: String?,
    val widgets: List<Any>,
    val type: WidgetSchemaType,
    val rawType: String?,
    val rawConfig: String?,
    val isDraft: Boolean,
    val isAnalyticsLogged: Boolean
)
