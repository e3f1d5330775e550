package by.dorrinix.catalog.core.mapping.entity.widgets

/**
 * The stories row of the home screen; WIDGET_ID is the id of its model.
 */
object StoryWidgetEntity {
    const val WIDGET_ID = "stories"
}
