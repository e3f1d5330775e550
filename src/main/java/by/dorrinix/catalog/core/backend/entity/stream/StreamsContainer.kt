/*
 * Gson wrapper pairing a numeric response status with its StreamsBody; either may be null.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamsContainer(
    @field:SerializedName("status") val status: Int?,
    @field:SerializedName("body") val body: StreamsBody?
)
