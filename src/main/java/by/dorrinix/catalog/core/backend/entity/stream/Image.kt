package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

/**
 * A streamer's banner or avatar.
 */
data class Image(
    @field:SerializedName("src") val src: String?
)
