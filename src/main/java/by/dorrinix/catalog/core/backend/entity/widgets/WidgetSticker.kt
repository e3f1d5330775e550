/*
 * Holds one sticker's type, label, text, colours and a linked page given as a Uri.
 */
package by.dorrinix.catalog.core.backend.entity.widgets

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * The colours stay unparsed strings, so callers convert color and bgColor themselves before use.
 */
data class WidgetSticker(
    @SerializedName("type")
    val type: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("html_url")
    val htmlUrl: Uri?
)
