package by.dorrinix.catalog.core.backend.entity.widgets

import android.net.Uri
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Colors are kept as raw strings. Only htmlUrl is typed, as a Uri.
 */
data class WidgetSticker(
    @JsonField("type")
    val type: String?,
    @JsonField("label")
    val label: String?,
    @JsonField("text")
    val text: String?,
    @JsonField("color")
    val color: String?,
    @JsonField("bg_color")
    val bgColor: String?,
    @JsonField("html_url")
    val htmlUrl: Uri?
)
