package by.dorrinix.catalog.core.backend.entity.stream

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * products holds the ids of StreamProduct entries of the same body, and categories the ids of its
 * StreamCategory entries. Dates pass through the shared Date converter.
 */
data class Stream(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("status") val status: StreamState?,
    @field:SerializedName("previewImages") val previewImages: List<StreamImage>?,
    @field:SerializedName("plannedDate") val plannedDate: Date?,
    @field:SerializedName("startDate") val startDate: Date?,
    @field:SerializedName("endDate") val endDate: Date?,
    @field:SerializedName("products") val products: List<String>?,
    @field:SerializedName("categories") val categories: List<Int>?
)
