/*
 * One carousel entry holding a url and an image, both nullable Uri values filled by Gson.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class CarouselWidgetElement(
    @field:SerializedName("url")
    val url: Uri?,

    @field:SerializedName("image")
    val image: Uri?
) : WidgetElement
