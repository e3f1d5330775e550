package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Feed ids and vendorCode are kept apart from StreamProduct, and every field here may be null.
 */
data class StreamProductClick(
    @field:JsonField("name") val name: String?,
    @field:JsonField("feedProductId") val feedProductId: String?,
    @field:JsonField("feedProductGroupId") val feedProductGroupId: String?,
    @field:JsonField("url") val url: String?,
    @field:JsonField("vendorCode") val vendorCode: String?
)
