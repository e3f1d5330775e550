/*
 * Gson model for a stream owner, pairing an id and application with a nested profile that may also
 * be null.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamOwner(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("application") val application: String?,
    @field:SerializedName("profile") val profile: StreamOwnerProfile?
)
