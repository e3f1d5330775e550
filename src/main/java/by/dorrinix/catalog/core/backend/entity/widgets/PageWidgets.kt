/*
 * Gson model for one page, its id and its widgets, either possibly null.
 */
package by.dorrinix.catalog.core.backend.entity.widgets

import com.google.gson.annotations.SerializedName

data class PageWidgets(
    @SerializedName("id")
    val pageId: String?,
    @SerializedName("widgets")
    val widgets: List<Widget>?
)
