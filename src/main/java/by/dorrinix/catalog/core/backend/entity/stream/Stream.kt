package by.dorrinix.catalog.core.backend.entity.stream

import java.util.Date
import com.google.gson.annotations.SerializedName as JsonField

/**
 * products holds the ids of StreamProduct entries of the same body, and categories the ids of its
 * StreamCategory entries. Dates pass through the shared Date converter.
 */
data class Stream(
    @field:JsonField("id") val id: String?,
    @field:JsonField("name") val name: String?,
    @field:JsonField("status") val status: StreamState?,
    @field:JsonField("previewImages") val previewImages: List<StreamImage>?,
    @field:JsonField("plannedDate") val plannedDate: Date?,
    @field:JsonField("startDate") val startDate: Date?,
    @field:JsonField("endDate") val endDate: Date?,
    @field:JsonField("products") val products: List<String>?,
    @field:JsonField("categories") val categories: List<Int>?
)
