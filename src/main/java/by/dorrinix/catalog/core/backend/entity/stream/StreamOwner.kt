package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Profile is a nested object and nullable, so the owner's names and images may be absent.
 */
data class StreamOwner(
    @field:JsonField("id") val id: String?,
    @field:JsonField("application") val application: String?,
    @field:JsonField("profile") val profile: StreamOwnerProfile?
)
