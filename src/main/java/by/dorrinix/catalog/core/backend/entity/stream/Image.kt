package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A streamer's banner or avatar.
 */
data class Image(
    @field:JsonField("src") val src: String?
)
