/*
 * Gson model for a product listed with streams; previewImages parses a JSON array into
 * ProductImage items and is null when the key is absent or null.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamProduct(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("application") val application: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("previewImages") val previewImages: List<ProductImage>?
)
