package by.dorrinix.catalog.core.backend.entity.widgets.elements

import android.net.Uri
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both links are nullable, so callers must handle a missing url or image.
 */
data class CarouselWidgetElement(
    @field:JsonField("url")
    val url: Uri?,

    @field:JsonField("image")
    val image: Uri?
) : WidgetElement
