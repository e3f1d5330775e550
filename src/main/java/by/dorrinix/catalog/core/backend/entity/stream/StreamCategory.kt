package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

/**
 * Streams name their categories by this id.
 */
data class StreamCategory(
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("name") val name: String?
)
