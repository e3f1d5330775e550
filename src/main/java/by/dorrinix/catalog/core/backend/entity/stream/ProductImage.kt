package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A preview image of a stream's product.
 */
data class ProductImage(
    @field:JsonField("src") val src: String?
)
