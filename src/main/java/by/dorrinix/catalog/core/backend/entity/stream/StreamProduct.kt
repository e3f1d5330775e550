package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Preview images use ProductImage, not StreamImage, and the list may be null as well as empty.
 */
data class StreamProduct(
    @field:JsonField("id") val id: String?,
    @field:JsonField("name") val name: String?,
    @field:JsonField("application") val application: String?,
    @field:JsonField("url") val url: String?,
    @field:JsonField("previewImages") val previewImages: List<ProductImage>?
)
