/*
 * Gson model for a product entry with feed product and group ids, a url and a vendor code; every
 * field is a nullable string.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamProductClick(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("feedProductId") val feedProductId: String?,
    @field:SerializedName("feedProductGroupId") val feedProductGroupId: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("vendorCode") val vendorCode: String?
)
