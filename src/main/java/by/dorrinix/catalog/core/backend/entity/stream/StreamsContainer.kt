package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The body may be null, which callers must check before calling isEmpty on it.
 */
data class StreamsContainer(
    @field:JsonField("status") val status: Int?,
    @field:JsonField("body") val body: StreamsBody?
)
