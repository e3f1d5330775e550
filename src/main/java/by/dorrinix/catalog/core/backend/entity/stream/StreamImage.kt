/*
 * Gson model for one stream image; any JSON key that is missing leaves its field null.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamImage(
    @field:SerializedName("src") val src: String?,
    @field:SerializedName("mediaId") val mediaId: String?,
    @field:SerializedName("type") val type: String?
)
