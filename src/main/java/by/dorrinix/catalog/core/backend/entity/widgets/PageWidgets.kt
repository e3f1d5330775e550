package by.dorrinix.catalog.core.backend.entity.widgets

import com.google.gson.annotations.SerializedName as JsonField

/**
 * pageId reads the JSON key id. widgets may be null, not only empty.
 */
data class PageWidgets(
    @JsonField("id")
    val pageId: String?,
    @JsonField("widgets")
    val widgets: List<Widget>?
)
