/*
 * Lists the layout kinds that a WidgetGroup's type can name.
 */
package app.widget.model

enum class WidgetSchemaType {
	BIG_CAROUSEL,
	SMALL_CAROUSEL,
	HORIZONTAL_DEFAULT_SCHEMAS,
	HORIZONTAL_COMPACT_SCHEMAS,
	VERTICAL_DEFAULT_SCHEMAS,
	VERTICAL_COMPACT_SCHEMAS,
	PRODUCTS
}
