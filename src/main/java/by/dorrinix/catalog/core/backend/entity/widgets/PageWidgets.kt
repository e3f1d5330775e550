package by.dorrinix.catalog.core.backend.entity.widgets

import serialization.JsonField

/**
 * pageId reads the JSON key id. widgets may be null, not only empty.
 */
data class PageWidgets(
    @JsonField("id")
    val pageId: String?,
    @JsonField("widgets")
    val widgets: List<Widget>?
)
