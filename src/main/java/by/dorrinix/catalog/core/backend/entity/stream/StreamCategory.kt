package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Streams name their categories by this id.
 */
data class StreamCategory(
    @field:JsonField("id") val id: Int?,
    @field:JsonField("name") val name: String?
)
