package by.dorrinix.catalog.core.backend.entity.widgets.elements

import android.net.Uri
import com.google.gson.annotations.SerializedName as JsonField

/**
 * All three fields may be null.
 */
data class SchemaWidgetElement(
    @field:JsonField("title")
    val title: String?,

    @field:JsonField("url")
    val url: Uri?,

    @field:JsonField("image")
    val image: Uri?
) : WidgetElement
