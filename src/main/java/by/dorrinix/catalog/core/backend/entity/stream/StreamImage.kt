package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Property names match the JSON keys exactly, and any of the three may be null.
 */
data class StreamImage(
    @field:JsonField("src") val src: String?,
    @field:JsonField("mediaId") val mediaId: String?,
    @field:JsonField("type") val type: String?
)
