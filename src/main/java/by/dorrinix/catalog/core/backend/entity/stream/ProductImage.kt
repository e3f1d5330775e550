package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

/**
 * A preview image of a stream's product.
 */
data class ProductImage(
    @field:SerializedName("src") val src: String?
)
