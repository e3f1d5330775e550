/*
 * An entry holding a title, a url and an image, each nullable and filled by Gson from JSON.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class SchemaWidgetElement(
    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("url")
    val url: Uri?,

    @field:SerializedName("image")
    val image: Uri?
) : WidgetElement
